/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package com.liferay.patching.tool.exception;

public class ToolException extends RuntimeException {

	public ToolException(String message) {
		super(message);
	}

}
