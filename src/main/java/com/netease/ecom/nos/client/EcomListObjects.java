package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for an object listing that runs on another thread. The listing comes back as a single
 * ObjectListing, which can be null, so callers must check for null before reading entries from it.
 * A null result is a separate outcome from the declared exceptions. The untimed wait can block
 * without limit. The timed overload takes milliseconds and reports expiry as
 * EcomNosTimeoutException rather than as an empty or null listing.
 */
public interface EcomListObjects {
	/**
     * <p>
     * Waits for the asynchronous listObjects call to finish. If the asynchronous listObjects
     * hasn't finished yet when calling this method, the method will block until
     * the listObjects finish. Returns an ObjectListing object
     * containing information about the list of objects.
     * If the asynchronous listObjects is unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForListObjectsResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return An ObjectListing object containing information about the list
     * 			of objects. Or return null when some exceptions occurred.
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
    ObjectListing waitForListObjectsResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous listObjects call to finish. If the asynchronous listObjects
     * hasn't finished yet when calling this method, the method will block until
     * the listObjects finish. Returns an ObjectListing object 
     * containing information about the list of objects.
     * If the asynchronous listObjects is unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForListObjectsResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the listObjects
     *            operation to complete.
     *            
     * @return An ObjectListing object containing information about the list
     * 			of objects. Or return null when some exceptions occurred.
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
    ObjectListing waitForListObjectsResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
