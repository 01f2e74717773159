/*
 * A DetailedException built from either a message or a wrapped cause.
 */
package com.liferay.patching.tool.exception.base;

public class PatchingException extends DetailedException {

	public PatchingException(String message) {
		super(message);
	}

	public PatchingException(Throwable cause) {
		super(cause);
	}

}
