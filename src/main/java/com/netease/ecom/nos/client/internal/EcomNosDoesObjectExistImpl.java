/*
 * Lets a caller block until an existence check finishes and returns its Boolean answer from the
 * monitor's Future. Both waits repeat get until the monitor reports done and the result is
 * non-null. Execution failures mark the transfer Failed unless it is already Canceled and are
 * passed to rethrowExecutionException. The timed form cancels the task and marks it Canceled on
 * timeout.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomDoesObjectExist;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosDoesObjectExistImpl extends EcomNosTransfer implements EcomDoesObjectExist{
	public EcomNosDoesObjectExistImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public Boolean waitForDoesObjectExistResult() throws ClientException,
			ServiceException, InterruptedException {
		try {
            Boolean result = null;
            // The loop tests the result for null, not for its value, so false ends it just as true
            // does once the state is done.
            while (!monitor.isDone() || result == null) {
                result = (Boolean) monitor.getFuture().get();
            }
            return result;
        } catch (ExecutionException e) {
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            rethrowExecutionException(e);
            // null is returned only if rethrowExecutionException returns without throwing.
            return null;
        }
	}

	@Override
	public Boolean waitForDoesObjectExistResult(long timeout) throws EcomNosTimeoutException,
			ClientException, ServiceException,
			InterruptedException {
		try {
            Boolean result = null;
            while (!monitor.isDone() || result == null) {
                result = (Boolean) monitor.getFuture().get(timeout, TimeUnit.MILLISECONDS);
            }
            return result;
        } catch (TimeoutException e) {
        	// cancel(true) interrupts a check that is still running, and the state becomes
        	// Canceled before EcomNosTimeoutException is thrown.
        	monitor.getFuture().cancel(true);
        	setState(Transfer.TransferState.Canceled);
            throw new EcomNosTimeoutException();
        } catch (ExecutionException e) {
            // Canceled is kept if already set, so a timed-out check is not re-marked as Failed.
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            rethrowExecutionException(e);
            return null;
        }
	}
	
}
