/*
 * Gives the log4j Logger name a class built on org.slf4j.LoggerClass, passing both constructors
 * through.
 */
package org.apache.log4j;

import org.slf4j.LoggerClass;

public class Logger extends LoggerClass {
	public Logger(Class clazz) {
		super(clazz);
	}

	public Logger(String clazzName) {
		super(clazzName);
	}
}
