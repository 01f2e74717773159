/*
 * Redirects System.err for each test and checks the lines each facade writes: "LEVEL name -
 * message", followed by the throwable's trace if there is one. The tests also show trace written
 * as DEBUG, fatal as ERROR, and a threshold read from the killcoding.log.level property.
 */
package org.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggingFacadesTest {

	private final PrintStream stderr = System.err;
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();

	@Before
	public void captureStandardError() {
		// With autoflush on, each line reaches the buffer before the assertions read it.
		System.setErr(new PrintStream(written, true));
	}

	@After
	public void restore() {
		System.setErr(stderr);
		// Clearing the property keeps a threshold set by one test from applying to the next.
		System.clearProperty("killcoding.log.level");
	}

	private String written() {
		// Turns platform line separators into \n, so the expected strings match on any system.
		return written.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	public void slf4jFormatsArgumentsAndWritesTheTrailingThrowable() {
		// The exception fills no placeholder. startsWith leaves room for the stack trace lines
		// that follow.
		org.slf4j.LoggerFactory.getLogger(LoggingFacadesTest.class).warn("{} of {}", 1, 2, new IllegalStateException("broken"));
		assertTrue(written().startsWith("WARN org.example.LoggingFacadesTest - 1 of 2\njava.lang.IllegalStateException: broken\n"));
	}

	@Test
	public void slf4jTakesAMarkerBesideAnMdcPut() {
		// Neither the marker nor the MDC value appears in the line; only its end is checked.
		org.slf4j.MDC.put("request", "7");
		org.slf4j.LoggerFactory.getLogger("slf4j").info(org.slf4j.MarkerFactory.getMarker("AUDIT"), "seen {}", 1);
		assertTrue(written().endsWith("INFO slf4j - seen 1\n"));
	}

	@Test
	public void log4j2LogsAtInfo() {
		org.apache.logging.log4j.LogManager.getLogger("log4j2").info("started");
		assertEquals("INFO log4j2 - started\n", written());
	}

	@Test
	public void commonsLoggingLogsAtError() {
		org.apache.commons.logging.LogFactory.getLog("commons").error("failed");
		assertEquals("ERROR commons - failed\n", written());
	}

	@Test
	public void log4jWritesTraceAtDebug() {
		new org.apache.log4j.Logger("log4j").trace("step {}", 3);
		assertEquals("DEBUG log4j - step 3\n", written());
	}

	@Test
	public void juliWritesFatalAtErrorAndTraceAtDebug() {
		org.apache.juli.logging.Log log = org.apache.juli.logging.LogFactory.getLog("juli");
		log.fatal("down");
		// A null message is written as the text "null".
		log.trace(null);
		assertEquals("ERROR juli - down\nDEBUG juli - null\n", written());
	}

	@Test
	public void infoWritesTheThrowableThroughJuliAndSlf4j() {
		org.apache.juli.logging.LogFactory.getLog("juli").info("lost", new IllegalStateException("juli"));
		org.slf4j.LoggerFactory.getLogger("slf4j").info("lost", new IllegalStateException("slf4j"));
		assertTrue(written().startsWith("INFO juli - lost\njava.lang.IllegalStateException: juli\n"));
		// contains, not startsWith, because the slf4j line comes after juli's stack trace.
		assertTrue(written().contains("INFO slf4j - lost\njava.lang.IllegalStateException: slf4j\n"));
	}

	@Test
	public void levelsBelowTheThresholdAreNeitherEnabledNorWritten() {
		// Set before the loggers are obtained. Then trace, debug and info are neither enabled nor
		// written, while fatal still appears as ERROR.
		System.setProperty("killcoding.log.level", "WARN");
		org.slf4j.Logger slf4j = org.slf4j.LoggerFactory.getLogger("slf4j");
		org.apache.juli.logging.Log juli = org.apache.juli.logging.LogFactory.getLog("juli");
		assertFalse(slf4j.isTraceEnabled() || slf4j.isInfoEnabled() || juli.isTraceEnabled() || juli.isInfoEnabled());
		assertTrue(slf4j.isWarnEnabled() && juli.isFatalEnabled());
		slf4j.trace("t");
		slf4j.info("i");
		juli.debug("d");
		slf4j.warn("w");
		juli.fatal("f");
		assertEquals("WARN slf4j - w\nERROR juli - f\n", written());
	}
}
