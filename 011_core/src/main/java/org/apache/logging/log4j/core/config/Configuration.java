/*
 * Declares logger settings lookup: a name-keyed map, or one name.
 */
package org.apache.logging.log4j.core.config;

import java.util.Map;

public interface Configuration {

	public Map<String, LoggerConfig> getLoggers();
	
	public LoggerConfig getLoggerConfig(String cn);
}
