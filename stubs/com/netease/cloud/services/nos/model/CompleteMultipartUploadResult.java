/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

public class CompleteMultipartUploadResult {
	private final String eTag;

	public CompleteMultipartUploadResult(String eTag) {
		this.eTag = eTag;
	}

	public String getETag() {
		return eTag;
	}
}
