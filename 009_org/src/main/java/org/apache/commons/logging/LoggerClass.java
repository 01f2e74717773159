/*
 * Fits org.slf4j.LoggerClass to the Log interface, passing both constructors straight to the
 * parent.
 */
package org.apache.commons.logging;

public class LoggerClass extends org.slf4j.LoggerClass implements Log {
	public LoggerClass(Class clazz) {
		super(clazz);
	}

	public LoggerClass(String clazzName) {
		super(clazzName);
	}
}
