/*
 * Unchecked exception whose only content is the message passed in.
 */
package com.liferay.patching.tool.exception.common;

public class OutdatedToolException extends RuntimeException {

	public OutdatedToolException(String message) {
		super(message);
	}

}
