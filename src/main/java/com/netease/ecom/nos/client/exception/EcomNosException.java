/*
 * Checked exception through which the client reports every failure, with the underlying exception
 * as its cause.
 */
package com.netease.ecom.nos.client.exception;

/**
 * Thrown by EcomNosClient when an operation fails; the cause tells why.
 */
public class EcomNosException extends Exception {
	private static final long serialVersionUID = 1L;

	public EcomNosException() {
		super();
	}

	public EcomNosException(Throwable cause) {
		super(cause);
	}
}
