/*
 * Bundles a list-objects transfer with its task's future to satisfy TransferMonitor. The future
 * serves the result, while isDone is answered by the EcomNosListObjectsImpl, not by the future.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosListObjectsMonitor implements TransferMonitor {
    private final EcomNosListObjectsImpl listObjects;
    private final Future<ObjectListing> future;

	public EcomNosListObjectsMonitor(EcomNosListObjectsImpl listObjects,
			Future<ObjectListing> future) {
		super();
		this.listObjects = listObjects;
		this.future = future;
	}

	@Override
	public Future<ObjectListing> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return listObjects.isDone();
	}

}
