/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer.internal;

import com.netease.cloud.services.nos.model.ProgressEvent;

/**
 * Receives the progress events of a transfer; the caller hands one in.
 */
public interface ProgressListenerChain {
	void progressChanged(ProgressEvent progressEvent);
}
