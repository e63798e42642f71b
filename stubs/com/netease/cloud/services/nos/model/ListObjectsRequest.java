/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

/**
 * Lists the objects of a bucket whose keys start with the prefix; a null prefix lists them all.
 */
public class ListObjectsRequest {
	private final String bucketName;
	private final String prefix;

	public ListObjectsRequest(String bucketName, String prefix) {
		this.bucketName = bucketName;
		this.prefix = prefix;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getPrefix() {
		return prefix;
	}
}
