package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

/**
 * Handle for a download into a local file. EcomNosDownloadCallable yields false, not an exception,
 * when getObject returns null, and it sets the state to Canceled in that case. So Canceled can
 * mean "no object" as well as "timed out or cancelled". An error while writing the file sets the
 * state to Failed, unless it is already Canceled, and is rethrown through the task. The timed
 * overload takes milliseconds.
 */
public interface EcomDownload {
	/**
     * <p>
     * Waits for the asynchronous download call to finish. If the asynchronous download
     * hasn't finished yet when calling this method, the method will block until
     * the download finish. If the asynchronous download requested object successfully
     * then the method return true. Otherwise return false. or throws an exception when other errors occur.
     * <p>
     * <code>waitForDownloadResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return Return a Boolean value indicates whether the downloading the object
     * 			succeeded.If return false,the downloading failed and maybe client
     * 			should check whether the bucket or key of the object exists. 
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
    Boolean waitForDownloadResult() throws ClientException, ServiceException, InterruptedException;

    /**
     * <p>
     * Waits for the asynchronous download call to finish. If the asynchronous download
     * hasn't finished yet when calling this method, the method will block until
     * the download finish. If the asynchronous download requested object successfully
     * then the method return true. Otherwise return false. or throws an exception when other errors occur.
     * <p>
     * <code>waitForDownloadResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the download
     *            operation to complete.
     *
     * @return Return a Boolean value indicates whether the downloading the object
     * 			succeeded.If return false,the downloading failed and maybe client
     * 			should check whether the bucket or key of the object exists. 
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
    Boolean waitForDownloadResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
