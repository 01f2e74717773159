/*
 * Hands out logger contexts whose configuration lists no loggers and answers each name lookup with
 * a new LoggerConfig. Every getContext overload builds a new, unshared context, and updateLoggers
 * does nothing, so no state carries over between calls.
 */
package org.apache.logging.log4j.core;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public class LoggerContext {
	
	public static LoggerContext getContext() {
		return new LoggerContext();
	}
	
	public static LoggerContext getContext(boolean currentContext) {
		return getContext();
	}
	
	/**
	 * Ignores the class loader, flag and location and delegates, so the result matches
	 * getContext().
	 */
	public static LoggerContext getContext(ClassLoader loader, 
			boolean currentContext, URI configLocation) {
		return getContext();
	}

	public Configuration getConfiguration() {
		return new Configuration() { // Partial mock!

			/* (non-Javadoc)
			 * @see org.apache.logging.log4j.core.config.Configuration#getLoggers()
			 */
			@Override
			public Map<String, LoggerConfig> getLoggers() {
				return Collections.emptyMap();
			}

			/* (non-Javadoc)
			 * @see org.apache.logging.log4j.core.config.Configuration#getLoggerConfig(java.lang.String)
			 */
			@Override
			public LoggerConfig getLoggerConfig(String name) {
				return new LoggerConfig();
			}			
		};
	}

	public void updateLoggers() {}
}
