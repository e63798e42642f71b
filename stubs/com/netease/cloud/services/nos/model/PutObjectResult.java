/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

public class PutObjectResult {
	private final String eTag;

	public PutObjectResult(String eTag) {
		this.eTag = eTag;
	}

	public String getETag() {
		return eTag;
	}
}
