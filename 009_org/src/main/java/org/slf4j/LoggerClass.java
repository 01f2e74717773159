package org.slf4j;

import com.killcoding.log.LoggerFactory;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * The logger that every facade hands out: writes through com.killcoding.log, with trace at debug level.
 */
public class LoggerClass extends LegacyAbstractLogger {

	protected final com.killcoding.log.Logger log;

	public LoggerClass(Class clazz) {
		name = clazz.getName();
		log = LoggerFactory.getLogger(clazz);
	}

	public LoggerClass(String clazzName) {
		name = clazzName;
		log = LoggerFactory.getLogger(clazzName);
	}

	public boolean isTraceEnabled() {
		//trace is logged as debug
		return log.isDebugEnabled();
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return log.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return log.isWarnEnabled();
	}

	public boolean isErrorEnabled() {
		return log.isErrorEnabled();
	}

	protected String getFullyQualifiedCallerName() {
		return null;
	}

	protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments, Throwable throwable) {
		String message = MessageFormatter.basicArrayFormat(messagePattern, arguments);
		switch (level) {
		case ERROR:
			log.error(message, throwable);
			break;
		case WARN:
			log.warn(message, throwable);
			break;
		case INFO:
			//as in LogCustom, info takes no throwable
			log.info(message);
			break;
		default:
			//trace is logged as debug
			log.debug(message, throwable);
		}
	}
}
