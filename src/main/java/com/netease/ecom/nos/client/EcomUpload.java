package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.model.UploadResult;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

public interface EcomUpload {

	/**
     * <p>
     * Waits for the asynchronous upload or uploadIfNotExist call to finish. If the asynchronous upload or uploadIfNotExist
     * hasn't finished yet when calling this method, the method will block until
     * the upload finishes.  Returns an UploadResult object containing the 
     * results of this asynchronous upload. If the asynchronous upload unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForUploadResult()</code> simply waits for the associated
     * asynchronous operation to finish, regardless of it failed or succeeded.
     *
     * @return The result of this asynchronous upload or uploadIfNotExist. Or return null when some exceptions occurred.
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
    UploadResult waitForUploadResult() throws ClientException, ServiceException, InterruptedException;
    
    /**
     * <p>
     * Waits for the asynchronous upload or uploadIfNotExist call to finish. If the asynchronous upload or uploadIfNotExist
     * hasn't finished yet when calling this method, the method will block until
     * the upload finishes.  Returns an UploadResult object containing the 
     * results of this asynchronous upload. If the asynchronous upload is unsuccessfully then the method throws an exception.
     * <p>
     * <code>waitForUploadResult(long)</code> simply waits for the associated
     * asynchronous operation to finish, regardless of whether it failed or succeeded.
     *
     * @param timeout
     * 			  The maximum time (in milliseconds) to wait for the upload
     *            operation to complete.
     *            
     * @return The result of this asynchronous upload. Or return null when some exceptions occurred.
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
    UploadResult waitForUploadResult(long timeout) throws EcomNosTimeoutException,ClientException, ServiceException, InterruptedException;
}
