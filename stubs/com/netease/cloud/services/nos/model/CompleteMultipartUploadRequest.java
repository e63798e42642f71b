/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

import java.util.List;

/**
 * Joins the parts of a multipart upload, in part-number order, into the object under the key.
 */
public class CompleteMultipartUploadRequest {
	private final String bucketName;
	private final String key;
	private final String uploadId;
	private final List<PartETag> partETags;

	public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId,
			List<PartETag> partETags) {
		this.bucketName = bucketName;
		this.key = key;
		this.uploadId = uploadId;
		this.partETags = partETags;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getKey() {
		return key;
	}

	public String getUploadId() {
		return uploadId;
	}

	public List<PartETag> getPartETags() {
		return partETags;
	}
}
