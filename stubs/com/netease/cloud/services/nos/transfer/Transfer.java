/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer;

/**
 * An operation that runs on another thread.
 */
public interface Transfer {
	enum TransferState {
		Waiting, InProgress, Completed, Canceled, Failed
	}

	boolean isDone();

	TransferState getState();
}
