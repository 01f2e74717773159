/*
 * Adapts slf4j's Logger to com.killcoding.log.Logger. Each level method builds a FormattingTuple,
 * formatted by MessageFormatter or taken as given, and passes it to write, which calls the
 * killcoding method for that level. MarkerIgnoringBase drops markers. Trace has no killcoding
 * counterpart, so it is both checked and written at debug level. Whether a line appears is decided
 * by the backing logger, not here.
 */
package org.slf4j;

import com.killcoding.log.LoggerFactory;
import org.slf4j.event.Level;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * The logger that every facade hands out: writes through com.killcoding.log, with trace at debug level.
 */
public class LoggerClass extends MarkerIgnoringBase {

	/**
	 * Every enabled check and every write goes through this logger, which is fixed at
	 * construction.
	 */
	protected final com.killcoding.log.Logger log;

	/**
	 * Takes the name from getName, for example org.example.LoggingFacadesTest, which the tests
	 * then see in lines such as "WARN org.example.LoggingFacadesTest - 1 of 2".
	 */
	public LoggerClass(Class clazz) {
		name = clazz.getName();
		log = LoggerFactory.getLogger(clazz);
	}

	/**
	 * The given string is used as is for both the slf4j name and the backing logger.
	 */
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

	/**
	 * The message is not scanned for placeholders, so any {} stays literal.
	 */
	public void trace(String msg) {
		write(Level.TRACE, new FormattingTuple(msg));
	}

	/**
	 * Replaces the first {} with arg. For example, "step {}" with 3 gives "step 3".
	 */
	public void trace(String format, Object arg) {
		write(Level.TRACE, MessageFormatter.format(format, arg));
	}

	public void trace(String format, Object arg1, Object arg2) {
		write(Level.TRACE, MessageFormatter.format(format, arg1, arg2));
	}

	/**
	 * With more arguments than placeholders and a Throwable last, arrayFormat puts that Throwable
	 * into the tuple. For example, "{} of {}" with 1, 2 and an exception gives "1 of 2" plus the
	 * exception.
	 */
	public void trace(String format, Object... arguments) {
		write(Level.TRACE, MessageFormatter.arrayFormat(format, arguments));
	}

	/**
	 * The message is not formatted; t goes to the tuple as its throwable.
	 */
	public void trace(String msg, Throwable t) {
		write(Level.TRACE, new FormattingTuple(msg, null, t));
	}

	public void debug(String msg) {
		write(Level.DEBUG, new FormattingTuple(msg));
	}

	public void debug(String format, Object arg) {
		write(Level.DEBUG, MessageFormatter.format(format, arg));
	}

	public void debug(String format, Object arg1, Object arg2) {
		write(Level.DEBUG, MessageFormatter.format(format, arg1, arg2));
	}

	public void debug(String format, Object... arguments) {
		write(Level.DEBUG, MessageFormatter.arrayFormat(format, arguments));
	}

	public void debug(String msg, Throwable t) {
		write(Level.DEBUG, new FormattingTuple(msg, null, t));
	}

	public void info(String msg) {
		write(Level.INFO, new FormattingTuple(msg));
	}

	public void info(String format, Object arg) {
		write(Level.INFO, MessageFormatter.format(format, arg));
	}

	public void info(String format, Object arg1, Object arg2) {
		write(Level.INFO, MessageFormatter.format(format, arg1, arg2));
	}

	public void info(String format, Object... arguments) {
		write(Level.INFO, MessageFormatter.arrayFormat(format, arguments));
	}

	public void info(String msg, Throwable t) {
		write(Level.INFO, new FormattingTuple(msg, null, t));
	}

	public void warn(String msg) {
		write(Level.WARN, new FormattingTuple(msg));
	}

	public void warn(String format, Object arg) {
		write(Level.WARN, MessageFormatter.format(format, arg));
	}

	public void warn(String format, Object arg1, Object arg2) {
		write(Level.WARN, MessageFormatter.format(format, arg1, arg2));
	}

	public void warn(String format, Object... arguments) {
		write(Level.WARN, MessageFormatter.arrayFormat(format, arguments));
	}

	public void warn(String msg, Throwable t) {
		write(Level.WARN, new FormattingTuple(msg, null, t));
	}

	public void error(String msg) {
		write(Level.ERROR, new FormattingTuple(msg));
	}

	public void error(String format, Object arg) {
		write(Level.ERROR, MessageFormatter.format(format, arg));
	}

	public void error(String format, Object arg1, Object arg2) {
		write(Level.ERROR, MessageFormatter.format(format, arg1, arg2));
	}

	public void error(String format, Object... arguments) {
		write(Level.ERROR, MessageFormatter.arrayFormat(format, arguments));
	}

	public void error(String msg, Throwable t) {
		write(Level.ERROR, new FormattingTuple(msg, null, t));
	}

	/**
	 * Passes the formatted message and the throwable, which is null when none was given, to the
	 * killcoding method for the level. No enabled check is made here, so the backing logger's
	 * threshold decides what is written.
	 */
	private void write(Level level, FormattingTuple tuple) {
		String message = tuple.getMessage();
		Throwable throwable = tuple.getThrowable();
		switch (level) {
		case ERROR:
			log.error(message, throwable);
			break;
		case WARN:
			log.warn(message, throwable);
			break;
		case INFO:
			log.info(message, throwable);
			break;
		// TRACE and DEBUG both land here.
		default:
			//trace is logged as debug
			log.debug(message, throwable);
		}
	}
}
