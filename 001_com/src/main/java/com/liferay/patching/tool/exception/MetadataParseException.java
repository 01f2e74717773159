/*
 * Unchecked exception wrapping a cause; its message is the cause's toString.
 */
package com.liferay.patching.tool.exception;

public class MetadataParseException extends RuntimeException {

	public MetadataParseException(Throwable cause) {
		super(cause);
	}

}
