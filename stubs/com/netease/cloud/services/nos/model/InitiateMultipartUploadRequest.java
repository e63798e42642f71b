/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

public class InitiateMultipartUploadRequest {
	private final String bucketName;
	private final String key;
	private final ObjectMetadata metadata;

	public InitiateMultipartUploadRequest(String bucketName, String key, ObjectMetadata metadata) {
		this.bucketName = bucketName;
		this.key = key;
		this.metadata = metadata;
	}

	public ObjectMetadata getMetadata() {
		return metadata;
	}
}
