/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

import java.io.InputStream;

/**
 * An object read from the service: its metadata and a stream of its content, which the reader
 * closes.
 */
public class NOSObject {
	private final ObjectMetadata objectMetadata;
	private final InputStream objectContent;

	public NOSObject(ObjectMetadata objectMetadata, InputStream objectContent) {
		this.objectMetadata = objectMetadata;
		this.objectContent = objectContent;
	}

	public ObjectMetadata getObjectMetadata() {
		return objectMetadata;
	}

	public InputStream getObjectContent() {
		return objectContent;
	}
}
