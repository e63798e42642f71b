/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer.internal;

import java.util.concurrent.Future;

/**
 * Watches the future of a transfer that runs on another thread.
 */
public interface TransferMonitor {
	Future<?> getFuture();

	boolean isDone();
}
