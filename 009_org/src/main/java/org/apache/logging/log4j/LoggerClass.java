/*
 * Implements the log4j Logger interface by inheriting org.slf4j.LoggerClass, with both
 * constructors passed straight through.
 */
package org.apache.logging.log4j;

public class LoggerClass extends org.slf4j.LoggerClass implements Logger {
	public LoggerClass(Class clazz) {
		super(clazz);
	}

	public LoggerClass(String clazzName) {
		super(clazzName);
	}
}
