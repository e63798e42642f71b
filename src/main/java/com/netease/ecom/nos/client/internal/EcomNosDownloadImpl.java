/*
 * Waits on a download's background task and returns its Boolean result, read from the future held
 * by the inherited monitor. Both methods loop until the monitor reports done and a non-null value
 * has been read. An ExecutionException sets the Failed state unless the transfer is already
 * Canceled. The timed variant cancels the task and throws EcomNosTimeoutException when the wait
 * runs out.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomDownload;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosDownloadImpl extends EcomNosTransfer implements EcomDownload {

	public EcomNosDownloadImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public Boolean waitForDownloadResult() throws ClientException,
			ServiceException, InterruptedException {
		Boolean result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// Future.get blocks until the task ends; after that it returns the same value on
				// every later call, so extra passes only re-read the result.
				result = (Boolean) monitor.getFuture().get();
			} while (!monitor.isDone() || result == null);
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			// Reached only if rethrowExecutionException returns normally.
			return false;
		}
		return result;
	}

	@Override
	public Boolean waitForDownloadResult(long timeoutInMilliseconds)
			throws EcomNosTimeoutException, ClientException, ServiceException, InterruptedException {
		Boolean result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// After one get returns, the future has finished, so any later pass returns at
				// once and the whole wait stays within this one timeout.
				result = (Boolean) monitor.getFuture().get(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
			} while (!monitor.isDone() || result == null);
		}catch (TimeoutException e) {
			// cancel(true) interrupts the task's thread if it is still running, and only then does
			// the state become Canceled.
			monitor.getFuture().cancel(true);
			setState(Transfer.TransferState.Canceled);
			throw new EcomNosTimeoutException();
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			return false;
		}
		return result;
	}

}
