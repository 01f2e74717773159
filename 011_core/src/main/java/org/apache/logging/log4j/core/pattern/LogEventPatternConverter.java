/*
 * Declares an empty pattern converter type with no fields or behaviour.
 */
package org.apache.logging.log4j.core.pattern;

public class LogEventPatternConverter {}
