/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer;

/**
 * The progress of a transfer: the bytes that it has to move.
 */
public class TransferProgress {
	protected volatile long totalBytesToTransfer = -1;
}
