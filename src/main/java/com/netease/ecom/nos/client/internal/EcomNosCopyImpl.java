/*
 * Lets a caller block until a copy runs to its end, reading the outcome from the Future held by
 * the inherited monitor. Both waits repeat future.get until the monitor reports done and a
 * non-null result exists. An ExecutionException from the task marks the transfer Failed unless it
 * is already Canceled, and then goes to rethrowExecutionException. The timed form cancels the task
 * when the wait runs out.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomCopy;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosCopyImpl extends EcomNosTransfer implements EcomCopy{
	public EcomNosCopyImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}
	
	@Override
	public boolean waitForCopyResult() throws ClientException, ServiceException, InterruptedException {
		try {
            Boolean result = null;
            // Both conditions must hold to leave the loop. The future must yield a value, and the
            // monitor, which asks this transfer's own state, must report done. The callable sets
            // Completed before returning true, so the state is already final when get yields.
            while (!monitor.isDone() || result == null) {
                result = (Boolean) monitor.getFuture().get();
            }
            return result;
        } catch (ExecutionException e) {
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            // rethrowExecutionException is inherited from EcomNosTransfer; the return false below
            // runs only if it returns without throwing.
            rethrowExecutionException(e);
            return false;
        }
	}

	@Override
	public boolean waitForCopyResult(long timeout) throws EcomNosTimeoutException,
			ClientException, ServiceException, InterruptedException {
		try {
            Boolean result = null;
            while (!monitor.isDone() || result == null) {
                // Each pass of the loop waits up to timeout milliseconds for the future.
                result = (Boolean) monitor.getFuture().get(timeout, TimeUnit.MILLISECONDS);
            }
            return result;
        } catch (TimeoutException e) {
        	// cancel(true) interrupts the worker thread if the copy is still running. The transfer
        	// is then marked Canceled before the timeout exception is thrown.
        	monitor.getFuture().cancel(true);
        	setState(Transfer.TransferState.Canceled);
            throw new EcomNosTimeoutException();
        } catch (ExecutionException e) {
            if (getState() != Transfer.TransferState.Canceled)
                setState(Transfer.TransferState.Failed);
            rethrowExecutionException(e);
            return false;
        }
	}
}
