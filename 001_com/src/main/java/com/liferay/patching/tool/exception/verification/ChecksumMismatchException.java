/*
 * Unchecked exception built from either a message or a wrapped cause, with no extra state.
 */
package com.liferay.patching.tool.exception.verification;

public class ChecksumMismatchException extends RuntimeException {

	public ChecksumMismatchException(String message) {
		super(message);
	}

	public ChecksumMismatchException(Throwable cause) {
		super(cause);
	}

}
