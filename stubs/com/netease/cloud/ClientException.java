/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud;

/**
 * An error in the client, or in reaching the service.
 */
public class ClientException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ClientException(String message) {
		super(message);
	}

	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
