/*
 * Blocks the caller until a metadata request's background task returns its ObjectMetadata, read
 * from the future held by the inherited monitor. Task failures set the Failed state unless the
 * transfer is already Canceled. In the timed variant an expired wait cancels the task, sets
 * Canceled and throws EcomNosTimeoutException. Unlike the Boolean waits, these loops end as soon
 * as the monitor reports done, even if the value read is null.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomGetMetaData;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosGetMetaDataImpl extends EcomNosTransfer implements
		EcomGetMetaData {

	public EcomNosGetMetaDataImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public ObjectMetadata waitForGetMetaDataResult()
			throws ClientException, ServiceException,
			InterruptedException {
		ObjectMetadata result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// Once the task has ended, repeated get calls return the same metadata, so looping
				// while the monitor is not yet done only re-reads it.
				result = (ObjectMetadata) monitor.getFuture().get();
			} while (!monitor.isDone());
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			// Reached only when rethrowExecutionException returns without throwing.
			return null;
		}
		return result;
	}

	@Override
	public ObjectMetadata waitForGetMetaDataResult(long timeoutInMilliseconds)
			throws EcomNosTimeoutException, ClientException,
			ServiceException, InterruptedException {
		ObjectMetadata result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// Only the first successful get can block; the future is finished after that, so
				// further passes return immediately and the total wait is bounded by this single
				// timeout.
				result = (ObjectMetadata) monitor.getFuture().get(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
			} while (!monitor.isDone());
		}catch (TimeoutException e) {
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
