/*
 * A CommandException subtype, built from either a failure message or a wrapped cause.
 */
package com.liferay.patching.tool.exception.command;

public class CommandFailedException extends CommandException {

	public CommandFailedException(String message) {
		super(message);
	}

	public CommandFailedException(Throwable cause) {
		super(cause);
	}

}
