/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer.internal;

import com.netease.cloud.services.nos.transfer.Transfer;

/**
 * Told each time a transfer changes its state.
 */
public interface TransferStateChangeListener {
	void transferStateChanged(Transfer transfer, Transfer.TransferState state);
}
