/*
 * Waits for an upload task's UploadResult through the future in the inherited monitor. It reports
 * failure or cancellation both as a transfer state and as a progress event sent to the listener
 * chain. The untimed wait sets Failed and fires the failed event unless the state is already
 * Canceled. The timed wait measures elapsed time from its start and gives each get only the time
 * left. When that budget is spent, it cancels the task and fires the canceled event.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.ProgressEvent;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferProgressImpl;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.cloud.services.nos.transfer.model.UploadResult;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.EcomUpload;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosUploadImpl extends EcomNosTransfer implements EcomUpload {

	public EcomNosUploadImpl(String description,
			TransferProgressImpl transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public UploadResult waitForUploadResult() throws ClientException,
			ServiceException, InterruptedException {
		UploadResult result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				result = (UploadResult) monitor.getFuture().get();
			} while (!monitor.isDone() || result == null);
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
				// failed event code
				fireProgressEvent(4);
			}
			rethrowExecutionException(e);
			return null;
		}
		return result;
	}

	@Override
	public UploadResult waitForUploadResult(long timeoutInMilliseconds)
			throws EcomNosTimeoutException,
			ClientException, ServiceException, InterruptedException {
		UploadResult result = null;
		long starttime = System.currentTimeMillis();
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// Checked before each get so that no new wait starts once the budget is gone; with
				// a negative timeoutInMilliseconds this triggers on the first pass, before any
				// get.
				if(System.currentTimeMillis() - starttime>timeoutInMilliseconds){
					monitor.getFuture().cancel(true);
					setState(Transfer.TransferState.Canceled);
					// canceled event code
					fireProgressEvent(8);
					throw new EcomNosTimeoutException();
				}
				// The wait is the time left: a 5000 ms timeout with 3000 ms already spent gives
				// 2000. If nothing is left the argument is 0, and get throws TimeoutException at
				// once unless the task has finished.
				result = (UploadResult) monitor.getFuture().get(timeoutInMilliseconds-(System.currentTimeMillis()-starttime), TimeUnit.MILLISECONDS);
			} while (!monitor.isDone() || result == null);
		}catch (TimeoutException e) {
			// Interrupts the running upload, then marks it Canceled and tells the listeners.
			monitor.getFuture().cancel(true);
			setState(Transfer.TransferState.Canceled);
			fireProgressEvent(8);
			throw new EcomNosTimeoutException();
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
				fireProgressEvent(4);
			}
			rethrowExecutionException(e);
			return null;
		}
		return result;
	}
	
	/**
	 * Sends a bare event carrying only the given code and a byte count of 0; nothing is sent when
	 * no listener chain is set.
	 */
	private void fireProgressEvent(final int eventType) {
		if (progressListenerChain == null) return;

		ProgressEvent event = new ProgressEvent(0);
		event.setEventCode(eventType);
		progressListenerChain.progressChanged(event);
	}
}
