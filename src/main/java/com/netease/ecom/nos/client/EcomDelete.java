package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for a delete that runs on another thread. There is no return value, so success means only
 * that the wait returned without throwing. In EcomNosDeleteImpl the timed wait takes milliseconds.
 * On timeout it cancels the task with interruption, marks the transfer Canceled and throws
 * EcomNosTimeoutException. A later failure does not replace the Canceled state.
 */
public interface EcomDelete {

	/**
     * <p>
     * Waits for the asynchronous delete call to finish. If the asynchronous delete
     * hasn't finished yet when calling this method, the method will block until
     * the delete finish. Returns nothing if request is successful. If the asynchronous
     * delete unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForDeleteResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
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
    void waitForDeleteResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous delete call to finish. If the asynchronous delete
     * hasn't finished yet when calling this method, the method will block until
     * the delete finish. Returns nothing if request is successful. If the asynchronous
     * delete unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForDeleteResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the delete
     *            operation to complete.
     *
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
    void waitForDeleteResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
