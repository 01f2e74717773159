/*
 * Unchecked exception with only a message, so throwing methods need not declare it.
 */
package com.liferay.patching.tool.lpkg;

public class PatchStateException extends RuntimeException {

	public PatchStateException(String message) {
		super(message);
	}

}
