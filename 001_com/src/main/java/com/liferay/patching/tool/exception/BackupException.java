/*
 * Unchecked exception carrying either a message or a wrapped cause.
 */
package com.liferay.patching.tool.exception;

public class BackupException extends RuntimeException {

	public BackupException(String message) {
		super(message);
	}

	public BackupException(Throwable cause) {
		super(cause);
	}

}
