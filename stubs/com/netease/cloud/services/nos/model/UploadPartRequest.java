/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

import java.io.InputStream;

/**
 * Sends the next partSize bytes of a stream as one part of a multipart upload. The stream is left
 * open for the parts that follow.
 */
public class UploadPartRequest {
	private final String bucketName;
	private final String key;
	private final String uploadId;
	private final int partNumber;
	private final InputStream inputStream;
	private final long partSize;

	public UploadPartRequest(String bucketName, String key, String uploadId, int partNumber,
			InputStream inputStream, long partSize) {
		this.bucketName = bucketName;
		this.key = key;
		this.uploadId = uploadId;
		this.partNumber = partNumber;
		this.inputStream = inputStream;
		this.partSize = partSize;
	}

	public String getUploadId() {
		return uploadId;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public long getPartSize() {
		return partSize;
	}
}
