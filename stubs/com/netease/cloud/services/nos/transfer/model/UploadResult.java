/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.transfer.model;

/**
 * What a finished upload stored: its bucket, key and ETag.
 */
public class UploadResult {
	private String bucketName;
	private String key;
	private String eTag;

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setETag(String eTag) {
		this.eTag = eTag;
	}
}
