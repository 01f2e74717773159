package org.apache.logging.log4j.core.config;

import org.apache.logging.log4j.Level;

public class LoggerConfig {

	/**
	 * Simply a stub.
	 * @param level
	 */
	public void setLevel(Level level) {}	
}
