/*
 * Causeless subclass for timeouts; catch it before EcomNosException to tell the two apart.
 */
package com.netease.ecom.nos.client.exception;

/**
 * Thrown when an operation does not finish within its time limit.
 */
public class EcomNosTimeoutException extends EcomNosException {
	private static final long serialVersionUID = 1L;

	public EcomNosTimeoutException() {
		super();
	}
}
