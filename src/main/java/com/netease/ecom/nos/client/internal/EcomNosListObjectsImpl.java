/*
 * Blocks the caller until a list-objects task delivers its ObjectListing through the future in the
 * inherited monitor. An ExecutionException moves the transfer to Failed, keeping Canceled if that
 * is already set, and is then passed to rethrowExecutionException. The timed variant treats an
 * expired wait as cancellation and throws EcomNosTimeoutException. The loops stop once the monitor
 * reports done, so a null listing read at that point is returned as is.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomListObjects;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosListObjectsImpl extends EcomNosTransfer implements EcomListObjects {

	public EcomNosListObjectsImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public ObjectListing waitForListObjectsResult()
			throws ClientException, ServiceException,
			InterruptedException {
		ObjectListing result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// After the task has finished, get returns the same listing on every call, so a
				// pass taken while the monitor still reads not done repeats cheaply.
				result = (ObjectListing) monitor.getFuture().get();
			} while (!monitor.isDone());
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			return null;
		}
		return result;
	}

	@Override
	public ObjectListing waitForListObjectsResult(long timeoutInMilliseconds)
			throws EcomNosTimeoutException, ClientException,
			ServiceException, InterruptedException {
		ObjectListing result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				result = (ObjectListing) monitor.getFuture().get(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
			} while (!monitor.isDone());
		}catch (TimeoutException e) {
			// The worker is interrupted with cancel(true) first, so Canceled is set only after the
			// task has been told to stop.
			monitor.getFuture().cancel(true);
			setState(Transfer.TransferState.Canceled);
			throw new EcomNosTimeoutException();
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			return null;
		}
		return result;
	}

}
