/*
 * Waits for a move task's Boolean outcome, read from the future in the inherited monitor, and
 * returns it as a primitive boolean. A result counts only once the monitor reports done and the
 * value read is non-null. Failures inside the task set Failed unless the state is already
 * Canceled. A timed wait that expires cancels the task, sets Canceled and throws
 * EcomNosTimeoutException.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;
import com.netease.ecom.nos.client.EcomMove;
import com.netease.ecom.nos.client.EcomNosTransfer;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EcomNosMoveImpl extends EcomNosTransfer implements EcomMove {

	public EcomNosMoveImpl(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		super(description, transferProgress, progressListenerChain, listener);
	}

	@Override
	public boolean waitForMoveResult() throws ClientException,
			ServiceException, InterruptedException {
		Boolean result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				result = (Boolean) monitor.getFuture().get();
			} while (!monitor.isDone() || result == null);
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			return false;
		}
		// Unboxing needs result to be non-null here, and the loop condition guarantees that on
		// exit: it leaves only when the monitor is done and result is non-null.
		return result;
	}

	@Override
	public boolean waitForMoveResult(long timeoutInMilliseconds)
			throws EcomNosTimeoutException, ClientException, ServiceException, InterruptedException {
		Boolean result = null;
		try{
			do {
				if (monitor.isDone() && (result != null)) {
					return result;
				}
				// The first get that returns leaves the future finished, so later passes do not
				// block and the overall wait stays within timeoutInMilliseconds.
				result = (Boolean) monitor.getFuture().get(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
			} while (!monitor.isDone() || result == null);
		}catch (TimeoutException e) {
			monitor.getFuture().cancel(true);
			setState(Transfer.TransferState.Canceled);
			throw new EcomNosTimeoutException();
		}catch (ExecutionException e) {
			if (getState() != Transfer.TransferState.Canceled) {
				setState(Transfer.TransferState.Failed);
			}
			rethrowExecutionException(e);
			// Returned only if rethrowExecutionException does not throw; the declared primitive
			// result cannot carry null here.
			return false;
		}
		return result;
	}

}
