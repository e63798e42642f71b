package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for a copy that runs on another thread. Both waits block the caller. The untimed wait has
 * no upper bound. The timed wait takes milliseconds. In EcomNosCopyImpl, a timeout first cancels
 * the task with interruption and sets the state to Canceled, then throws EcomNosTimeoutException.
 * A failure that is reported after that keeps the Canceled state instead of being recorded as
 * Failed.
 */
public interface EcomCopy {
	/**
     * <p>
     * Waits for the asynchronous copy call to finish. If the asynchronous copy
     * hasn't finished yet when calling this method, the method will block until
     * the copy finishes. If the asynchronous copy unsuccessfully then the method
     * throws an exception.
     * <p>
     * <code>waitForCopyResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return The result of this asynchronous copy.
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
    boolean waitForCopyResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous copy call to finish. If the asynchronous copy
     * hasn't finished yet when calling this method, the method will block until
     * the copy finishes. If the asynchronous copy unsuccessfully or if it
     * timeouts, then the method throws an exception.
     * <p>
     * <code>waitForCopyResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     *            The maximum time (in milliseconds) to wait for the copy
     *            operation to complete.
     *
     * @return The result of this asynchronous copy.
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
    boolean waitForCopyResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
