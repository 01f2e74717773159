/*
 * Unchecked exception with a message, thrown when auto-discovery finds no installation.
 */
package com.liferay.patching.tool.exception;

public class ConfigurationException extends RuntimeException {

	public ConfigurationException(String message) {
		super(message);
	}

}
