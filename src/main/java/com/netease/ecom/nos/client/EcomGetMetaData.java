package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for a metadata lookup that runs on another thread. The result can be null, so callers
 * must check for null before reading any field, for example the content length. A null result is a
 * separate outcome from the declared exceptions. The untimed wait can block without limit. The
 * timed overload limits each wait to the given number of milliseconds and reports expiry as
 * EcomNosTimeoutException, not as a null result.
 */
public interface EcomGetMetaData {
	/**
     * <p>
     * Waits for the asynchronous getMetaData call to finish. If the asynchronous getMetaData
     * hasn't finished yet when calling this method, the method will block until
     * the getMetaData finish. Returns a ObjectMetadata object representing the metadata of
     * the NOSObject. Maybe client should check bucket
     * or key of the object existing when the method return null.
     * If the asynchronous getMetaData is unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForGetMetaDataResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
	 * @return Return a ObjectMetadata object representing the metadata of
     * 			the NOSObject. Or return null when some exceptions occurred.
     * @throws ClientException
     *             If any errors were encountered in the client while making the
     *             request or handling the response.
     * @throws ServiceException
     *             If any errors occurred in NOS while processing the
     *             request from the client.
     * @throws InterruptedException
     *             If this thread is interrupted before or while waiting for the
     *             service to respond.
     */
    ObjectMetadata waitForGetMetaDataResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous getMetaData call to finish. If the asynchronous getMetaData
     * hasn't finished yet when calling this method, the method will block until
     * the getMetaData finish. Returns a ObjectMetadata object representing the metadata of
     * the NOSObject. Maybe client should check bucket
     * or key of the object existing when the method return null.
     * If the asynchronous getMetaData is unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForGetMetaDataResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the getMetaData
     *            operation to complete.
     *            
	 * @return Return a ObjectMetadata object representing the metadata of
     * 			the NOSObject. Or return null when some exceptions occurred.
     * @throws ClientException
     *             If any errors were encountered in the client while making the
     *             request or handling the response.
     * @throws ServiceException
     *             If any errors occurred in NOS while processing the
     *             request from the client.
     * @throws InterruptedException
     *             If this thread is interrupted before or while waiting for the
     *             service to respond.
     * @throws EcomNosTimeoutException
     *             If TimeoutException is caught.
     */
    ObjectMetadata waitForGetMetaDataResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
