package com.liferay.patching.tool.exception;

public class ConfigurationException2 extends RuntimeException {

	public ConfigurationException2() {
		super("Cannot read the general help");
	}

	public ConfigurationException2(String mode) {
		super("There is no help for " + mode);
	}

}
