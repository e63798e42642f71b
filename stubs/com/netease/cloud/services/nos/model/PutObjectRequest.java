/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

import java.io.InputStream;

/**
 * Stores the content of a stream, up to the metadata's content length, under a key.
 */
public class PutObjectRequest {
	private final String bucketName;
	private final String key;
	private final InputStream inputStream;
	private final ObjectMetadata metadata;

	public PutObjectRequest(String bucketName, String key, InputStream inputStream,
			ObjectMetadata metadata) {
		this.bucketName = bucketName;
		this.key = key;
		this.inputStream = inputStream;
		this.metadata = metadata;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getKey() {
		return key;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public ObjectMetadata getMetadata() {
		return metadata;
	}
}
