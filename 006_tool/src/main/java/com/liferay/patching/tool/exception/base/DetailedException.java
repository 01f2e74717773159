/*
 * Unchecked exception that can be built from any combination of message and cause, passing each
 * straight to RuntimeException.
 */
package com.liferay.patching.tool.exception.base;

public class DetailedException
extends RuntimeException {
	public DetailedException() {
	}

	public DetailedException(String message, Throwable cause) {
		super(message, cause);
	}

	public DetailedException(String message) {
		super(message);
	}

	public DetailedException(Throwable cause) {
		super(cause);
	}
}
