/*
 * Joins a move transfer and its task's future under TransferMonitor. Callers get the future from
 * getFuture, while isDone is delegated to the EcomNosMoveImpl.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosMoveMonitor implements TransferMonitor {
    private final EcomNosMoveImpl move;
    private final Future<Boolean> future;
    
	public EcomNosMoveMonitor(EcomNosMoveImpl move, Future<Boolean> future) {
		super();
		this.move = move;
		this.future = future;
	}

	@Override
	public Future<Boolean> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return move.isDone();
	}


}
