/*
 * Lets a caller block until a delete runs to its end, taking the outcome from the monitor's Future
 * and discarding the value. Both waits loop on future.get until the monitor reports done and a
 * non-null value arrived. An ExecutionException marks the transfer Failed unless it is already
 * Canceled, and the timed form cancels the task when it times out.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomDelete;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosDeleteImpl extends EcomNosTransfer implements EcomDelete{
	public EcomNosDeleteImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}
	
	@Override
	public void waitForDeleteResult() throws ClientException, ServiceException, InterruptedException {
		try {
            Boolean result = null;
            // The loop condition mirrors the copy wait: it stops only when the transfer state
            // reports done and get has produced a value. The value itself is then dropped.
            while (!monitor.isDone() || result == null) {
                result = (Boolean) monitor.getFuture().get();
            }
        } catch (ExecutionException e) {
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            // If rethrowExecutionException returns without throwing, the method returns normally,
            // just as on success.
            rethrowExecutionException(e);
        }
	}

	@Override
	public void waitForDeleteResult(long timeout) throws EcomNosTimeoutException,
			ClientException, ServiceException, InterruptedException {
		try {
            Boolean result = null;
            while (!monitor.isDone() || result == null) {
                result = (Boolean) monitor.getFuture().get(timeout, TimeUnit.MILLISECONDS);
            }
        } catch (TimeoutException e) {
        	// cancel(true) interrupts a running delete. The state is then set to Canceled and the
        	// caller receives EcomNosTimeoutException.
        	monitor.getFuture().cancel(true);
        	setState(Transfer.TransferState.Canceled);
            throw new EcomNosTimeoutException();
        } catch (ExecutionException e) {
            // A transfer already marked Canceled keeps that state; any other execution failure is
            // recorded as Failed.
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            rethrowExecutionException(e);
        }
	}
}
