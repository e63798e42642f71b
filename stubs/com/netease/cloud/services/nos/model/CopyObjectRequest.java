/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

public class CopyObjectRequest {
	private final String sourceBucketName;
	private final String sourceKey;
	private final String destinationBucketName;
	private final String destinationKey;

	public CopyObjectRequest(String sourceBucketName, String sourceKey,
			String destinationBucketName, String destinationKey) {
		this.sourceBucketName = sourceBucketName;
		this.sourceKey = sourceKey;
		this.destinationBucketName = destinationBucketName;
		this.destinationKey = destinationKey;
	}

	public String getSourceBucketName() {
		return sourceBucketName;
	}

	public String getSourceKey() {
		return sourceKey;
	}

	public String getDestinationBucketName() {
		return destinationBucketName;
	}

	public String getDestinationKey() {
		return destinationKey;
	}
}
