/*
 * Adapts an existence check's Future to TransferMonitor for EcomNosDoesObjectExistImpl. getFuture
 * exposes the task's result, while isDone asks the transfer's own state, which the callable sets
 * to Completed before returning.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosDoesObjectExistMonitor implements TransferMonitor{
	private final Future<Boolean> future;
	private final EcomNosDoesObjectExistImpl doesObjectExist;
	
	public EcomNosDoesObjectExistMonitor(EcomNosDoesObjectExistImpl doesObjectExist,Future<Boolean> future){
		this.doesObjectExist = doesObjectExist;
		this.future = future;
	}
	
	@Override
	public Future<Boolean> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return doesObjectExist.isDone();
	}

}
