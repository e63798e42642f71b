/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud;

/**
 * An error that the service returned for a request, such as a missing key.
 */
public class ServiceException extends ClientException {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}
