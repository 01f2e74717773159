/*
 * Unchecked exception whose message names the unknown command and points the user to help.
 */
package com.liferay.patching.tool.exception.command;

public class UnknownCommandException extends RuntimeException {

	public UnknownCommandException(String command) {
		super("Unknown command: " + command + ". Run the help command to list the commands.");
	}

}
