/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.auth;

/**
 * An access key and its secret key. The stand-in checks neither; the access key is recorded as the
 * owner of the objects that it stores.
 */
public class BasicCredentials {
	private final String accessKey;

	public BasicCredentials(String accessKey, String secretKey) {
		this.accessKey = accessKey;
	}

	public String getAccessKey() {
		return accessKey;
	}
}
