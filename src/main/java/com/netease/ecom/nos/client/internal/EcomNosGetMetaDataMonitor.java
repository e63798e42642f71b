/*
 * Adapts a metadata request and the future of its background task to TransferMonitor. It hands out
 * the future for result retrieval, while isDone defers to the EcomNosGetMetaDataImpl rather than
 * to the future itself.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosGetMetaDataMonitor implements TransferMonitor {
    private final EcomNosGetMetaDataImpl getMetaData;
    private final Future<ObjectMetadata> future;
    
	public EcomNosGetMetaDataMonitor(EcomNosGetMetaDataImpl getMetaData, Future<ObjectMetadata> future) {
		super();
		this.getMetaData = getMetaData;
		this.future = future;
	}

	@Override
	public Future<ObjectMetadata> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return getMetaData.isDone();
	}

}
