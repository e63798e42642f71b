/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

/**
 * Drops the parts of a multipart upload.
 */
public class AbortMultipartUploadRequest {
	private final String bucketName;
	private final String key;
	private final String uploadId;

	public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
		this.bucketName = bucketName;
		this.key = key;
		this.uploadId = uploadId;
	}

	public String getUploadId() {
		return uploadId;
	}
}
