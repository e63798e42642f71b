/*
 * Connects an upload handle to the future of its callable: getFuture gives the wait loop something
 * to block on, while done-ness comes from the handle's state, which the callable sets to Completed
 * just before returning its result.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.transfer.internal.TransferMonitor;
import com.netease.cloud.services.nos.transfer.model.UploadResult;

import java.util.concurrent.Future;

public class EcomNosUploadMonitor implements TransferMonitor {
    private final EcomNosUploadImpl upload;
    private final Future<UploadResult> future;

	public EcomNosUploadMonitor(EcomNosUploadImpl upload, Future<UploadResult> future) {
		super();
		this.upload = upload;
		this.future = future;
	}

	@Override
	public Future<UploadResult> getFuture() {
		// The same future that submit returned; get on it yields the callable's UploadResult or
		// its exception.
		return future;
	}

	/**
	 * Done-ness is read from the upload, not the future; the wait loops repeat get until it
	 * reports done.
	 */
	@Override
	public boolean isDone() {
		return upload.isDone();
	}

}
