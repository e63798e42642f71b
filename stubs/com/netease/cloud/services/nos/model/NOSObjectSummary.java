/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

/**
 * One object of a listing.
 */
public class NOSObjectSummary {
	private final String bucketName;
	private final String key;
	private final long size;
	private final String owner;

	public NOSObjectSummary(String bucketName, String key, long size, String owner) {
		this.bucketName = bucketName;
		this.key = key;
		this.size = size;
		this.owner = owner;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getKey() {
		return key;
	}

	public long getSize() {
		return size;
	}

	public String getOwner() {
		return owner;
	}
}
