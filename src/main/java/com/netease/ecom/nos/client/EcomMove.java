package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for a move from a source key to a destination key. The result is a primitive boolean, so
 * it can never be null. There are three outcomes: false for a move that did not succeed, true for
 * success, and the declared exceptions for client, service or interruption errors. The timed
 * overload takes milliseconds and signals expiry with EcomNosTimeoutException rather than false.
 * Callers that retry should tell these outcomes apart.
 */
public interface EcomMove {
	/**
     * <p>
     * Waits for the asynchronous move call to finish. If the asynchronous move
     * hasn't finished yet when calling this method, the method will block until
     * the move finish.  If the asynchronous move requested object successfully
     * then the method returns true. Otherwise return false and there maybe something
     * wrong with the bucket or key.
     * <p>
     * <code>waitForMoveResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return Return a Boolean Value indicates whether moving the source
     * 			file to the destination succeeds. If succeed, it return true.
     * 			If failed, it returns false and maybe there is something wrong with bucket or key.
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
    boolean waitForMoveResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous move call to finish. If the asynchronous move
     * hasn't finished yet when calling this method, the method will block until
     * the move finish.  If the asynchronous move requested object successfully
     * then the method returns true. Otherwise return false and there maybe something
     * wrong with the bucket or key.
     * <p>
     * <code>waitForMoveResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the move
     *            operation to complete.
     * @return Return a Boolean Value indicates whether moving the source
     * 			file to the destination succeeds. If succeed, it return true.
     * 			If failed, it returns false and maybe there is something wrong with bucket or key.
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
    boolean waitForMoveResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
