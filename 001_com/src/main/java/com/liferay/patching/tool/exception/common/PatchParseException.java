/*
 * A BaseException with a message and an optional cause; the one-argument constructor passes a null
 * cause.
 */
package com.liferay.patching.tool.exception.common;

import com.liferay.patching.tool.exception.base.BaseException;

public class PatchParseException extends BaseException {

	public PatchParseException(String message) {
		super(message, null);
	}

	public PatchParseException(String message, Throwable cause) {
		super(message, cause);
	}

}
