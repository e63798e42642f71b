/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer.internal;

import com.netease.cloud.services.nos.transfer.TransferProgress;

public class TransferProgressImpl extends TransferProgress {
	public void setTotalBytesToTransfer(long totalBytesToTransfer) {
		this.totalBytesToTransfer = totalBytesToTransfer;
	}
}
