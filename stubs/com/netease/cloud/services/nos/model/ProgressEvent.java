/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

/**
 * A change in the progress of a transfer: the bytes moved and an event code.
 */
public class ProgressEvent {
	/**
	 * The SDK's class has getters for both fields; this one has none.
	 */
	private final long bytesTransferred;
	private int eventCode;

	public ProgressEvent(long bytesTransferred) {
		this.bytesTransferred = bytesTransferred;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}
}
