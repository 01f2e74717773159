/*
 * Unchecked exception carrying only a message given by the thrower.
 */
package com.liferay.patching.tool.exception;

public class MissingInstallException extends RuntimeException {

	public MissingInstallException(String message) {
		super(message);
	}

}
