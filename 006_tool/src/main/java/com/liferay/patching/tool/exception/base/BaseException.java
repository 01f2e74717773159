/*
 * Unchecked exception base that offers only a no-argument form and a message-plus-cause form.
 */
package com.liferay.patching.tool.exception.base;

public class BaseException
extends RuntimeException {
	public BaseException() {
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
