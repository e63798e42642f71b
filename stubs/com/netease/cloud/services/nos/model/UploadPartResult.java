/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

public class UploadPartResult {
	private final PartETag partETag;

	public UploadPartResult(PartETag partETag) {
		this.partETag = partETag;
	}

	public PartETag getPartETag() {
		return partETag;
	}
}
