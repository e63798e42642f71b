/*
 * Adapts a delete's Future to TransferMonitor for EcomNosDeleteImpl. isDone reports the delete
 * transfer's state, not whether the future has completed.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosDeleteMonitor implements TransferMonitor{
	private final Future<Boolean> future;
	private final EcomNosDeleteImpl delete;
	
	public EcomNosDeleteMonitor(EcomNosDeleteImpl delete,Future<Boolean> future){
		this.delete = delete;
		this.future = future;
	}
	
	@Override
	public Future<Boolean> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return delete.isDone();
	}
}
