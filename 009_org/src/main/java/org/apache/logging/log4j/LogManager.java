/*
 * Returns a new LoggerClass, typed as the Logger interface, for the given class or name on every
 * call.
 */
package org.apache.logging.log4j;

public class LogManager {
	//compatible to org.apache.logging.log4j.LogManager
	public static Logger getLogger(Class clazz) {
		Logger logger = new LoggerClass(clazz);
		return logger;
	}
	public static Logger getLogger(String clazzName) {
		Logger logger = new LoggerClass(clazzName);
		return logger;
	}	
}
