/*
 * Logs through slf4j, log4j2, commons-logging and log4j, all held as org.slf4j.Logger, at five
 * levels each, then through juli at six levels including fatal.
 */
package org.example;

import java.util.List;

/**
 * Gets a logger through each facade and logs once at each of its levels.
 */
public class LoggingFacadesExample {

	public static void main(String[] args) {
		// The list type compiles only because each of these factories, and this log4j Logger
		// constructor, yields an org.slf4j.Logger.
		List<org.slf4j.Logger> loggers = List.of(
				org.slf4j.LoggerFactory.getLogger(LoggingFacadesExample.class),
				org.apache.logging.log4j.LogManager.getLogger("log4j2"),
				org.apache.commons.logging.LogFactory.getLog("commons-logging"),
				new org.apache.log4j.Logger("log4j"));
		for (org.slf4j.Logger logger : loggers) {
			// The class name in each message shows which logger class served that facade.
			logger.trace("trace through {}", logger.getClass().getName());
			logger.debug("debug through {}", logger.getClass().getName());
			logger.info("info through {}", logger.getClass().getName());
			logger.warn("warn through {}", logger.getClass().getName());
			logger.error("error through {}", logger.getClass().getName());
		}
		// juli's Log is kept out of the list because it is a different type with a fatal level.
		org.apache.juli.logging.Log juli = org.apache.juli.logging.LogFactory.getLog("juli");
		juli.trace("trace through juli");
		juli.debug("debug through juli");
		juli.info("info through juli");
		juli.warn("warn through juli");
		juli.error("error through juli");
		juli.fatal("fatal through juli");
	}
}
