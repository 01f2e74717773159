/*
 * Unchecked exception whose message is fixed, or names the mode without help.
 */
package com.liferay.patching.tool.exception;

public class HelpNotFoundException extends RuntimeException {

	public HelpNotFoundException() {
		super("Cannot read the general help");
	}

	public HelpNotFoundException(String mode) {
		super("There is no help for " + mode);
	}

}
