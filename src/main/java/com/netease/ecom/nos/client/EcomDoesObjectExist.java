package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for an existence check that runs on another thread. The result is a boxed Boolean.
 * EcomNosDoesObjectExistImpl returns null only after rethrowExecutionException, and only if that
 * call returns normally. Callers must therefore handle null as well as true and false. The timed
 * overload takes milliseconds. On timeout it cancels the task, marks it Canceled and throws
 * EcomNosTimeoutException rather than returning a value.
 */
public interface EcomDoesObjectExist {

	/**
     * <p>
     * Waits for the asynchronous doesObjectExist call to finish. If the asynchronous doesObjectExist
     * hasn't finished yet when calling this method, the method will block until
     * the doesObjectExist finish. Returns a Boolean value indicates whether the object exists.
     * If the asynchronous doesObjectExist unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForDoesObjectExistResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return A Boolean Value indicates whether the object exists.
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
    Boolean waitForDoesObjectExistResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous doesObjectExist call to finish. If the asynchronous doesObjectExist
     * hasn't finished yet when calling this method, the method will block until
     * the doesObjectExist finish. Returns a Boolean value indicates whether the object exists.
     * If the asynchronous doesObjectExist unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForDoesObjectExistResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the doesObjectExist
     *            operation to complete.
     * @return A Boolean Value indicates whether the object exists.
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
    Boolean waitForDoesObjectExistResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
