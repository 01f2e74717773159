/*
 * Unchecked exception carrying only the message given by its thrower.
 */
package com.liferay.patching.tool.exception.command;

public class ModuleSearchException extends RuntimeException {

	public ModuleSearchException(String message) {
		super(message);
	}

}
