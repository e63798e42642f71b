/*
 * Pairs a download with the future of its background task for the TransferMonitor interface;
 * isDone follows the download's own isDone rather than the future's.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;

import java.util.concurrent.Future;

public class EcomNosDownloadMonitor implements TransferMonitor {
    private final EcomNosDownloadImpl download;
    private final Future<Boolean> future;
    
	public EcomNosDownloadMonitor(EcomNosDownloadImpl download, Future<Boolean> future) {
		super();
		this.download = download;
		this.future = future;
	}

	@Override
	public Future<Boolean> getFuture() {
		return future;
	}

	@Override
	public boolean isDone() {
		return download.isDone();
	}

}
