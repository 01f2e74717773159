/*
 * Unchecked command failure, built either from a message or by wrapping a cause.
 */
package com.liferay.patching.tool.exception.command;

public class CommandException extends RuntimeException {

	public CommandException(String message) {
		super(message);
	}

	public CommandException(Throwable cause) {
		super(cause);
	}

}
