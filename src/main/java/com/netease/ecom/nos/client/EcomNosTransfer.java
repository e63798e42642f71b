/*
 * Shared base of the operation handles. A handle starts Waiting, the pool thread moves it through
 * setState, and the waiting caller reads it through getState and isDone. The client sets the
 * monitor after submit, and rethrowExecutionException turns a failure taken from the future back
 * into a ClientException.
 */
package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.TransferProgress;
import com.netease.cloud.services.nos.transfer.internal.ProgressListenerChain;
import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;
import com.netease.cloud.services.nos.transfer.internal.TransferStateChangeListener;

import java.util.concurrent.ExecutionException;

/**
 * Base of the handles: the state of one operation that runs on another thread, and the monitor of
 * its future, which the client sets once the operation is submitted.
 */
public abstract class EcomNosTransfer implements Transfer {
	private final String description;
	private final TransferStateChangeListener listener;
	/**
	 * Volatile because the pool thread writes it and the caller's thread reads it.
	 */
	private volatile TransferState state = TransferState.Waiting;

	/**
	 * Null for every handle the client creates.
	 */
	protected final ProgressListenerChain progressListenerChain;
	protected TransferMonitor monitor;

	/**
	 * transferProgress is not kept; the callable updates its own reference to the same object.
	 */
	public EcomNosTransfer(String description,
			TransferProgress transferProgress,
			ProgressListenerChain progressListenerChain,
			TransferStateChangeListener listener) {
		this.description = description;
		this.progressListenerChain = progressListenerChain;
		this.listener = listener;
	}

	public void setMonitor(TransferMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public TransferState getState() {
		return state;
	}

	/**
	 * A listener, when there is one, is told of every state set.
	 */
	public void setState(TransferState state) {
		// The state is stored before the listener runs, so a listener that calls getState sees the
		// new value.
		this.state = state;
		if (listener != null) {
			listener.transferStateChanged(this, state);
		}
	}

	/**
	 * True once the operation has Completed, Failed or been Canceled.
	 */
	@Override
	public boolean isDone() {
		return state == TransferState.Completed || state == TransferState.Failed
				|| state == TransferState.Canceled;
	}

	/**
	 * Throws the cause of the failure when it is a ClientException (ServiceException included),
	 * else a ClientException that wraps it.
	 */
	protected void rethrowExecutionException(ExecutionException e) {
		// A ServiceException from copyObject is thrown as it is, so the client's EcomNosException
		// carries it as its cause. Any other cause, such as an IOException, is wrapped, and the
		// description goes into the message.
		Throwable cause = e.getCause();
		if (cause instanceof ClientException) {
			throw (ClientException) cause;
		}
		throw new ClientException("Unable to complete " + description + ": " + cause, cause);
	}
}
