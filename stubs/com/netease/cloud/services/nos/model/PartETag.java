/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

/**
 * A part of a multipart upload, as the service acknowledged it.
 */
public class PartETag {
	private final int partNumber;
	/**
	 * The SDK's PartETag also offers getETag; here the eTag cannot be read back.
	 */
	private final String eTag;

	public PartETag(int partNumber, String eTag) {
		this.partNumber = partNumber;
		this.eTag = eTag;
	}

	public int getPartNumber() {
		return partNumber;
	}
}
