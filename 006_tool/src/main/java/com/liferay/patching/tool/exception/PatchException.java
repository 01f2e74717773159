/*
 * Patch failure exception carrying either a message or a wrapped cause, adding nothing beyond
 * DetailedException.
 */
package com.liferay.patching.tool.exception;

import com.liferay.patching.tool.exception.base.DetailedException;

public class PatchException extends DetailedException {

	public PatchException(Throwable cause) {
		super(cause);
	}

	public PatchException(String message) {
		super(message);
	}
}
