/*
 * Final unchecked exception that carries only a message string.
 */
package com.liferay.patching.tool.exception.message;

public final class MessageException
extends RuntimeException {

	public MessageException(String message) {
		super(message);
	}
}
