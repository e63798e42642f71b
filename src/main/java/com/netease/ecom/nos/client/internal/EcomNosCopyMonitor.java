/*
 * Adapts a copy's Future to the TransferMonitor interface read by EcomNosCopyImpl's wait loops.
 * getFuture returns the task's future, while isDone reports the copy transfer's own state rather
 * than the future's.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosCopyMonitor implements TransferMonitor{
	private final Future<Boolean> future;
	private final EcomNosCopyImpl copy;
	
	public EcomNosCopyMonitor(EcomNosCopyImpl copy,Future<Boolean> future){
		this.copy = copy;
		this.future = future;
	}
	
	@Override
	public Future<Boolean> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return copy.isDone();
	}
}
