/*
 * Declares the log4j Logger interface as an empty extension of org.slf4j.Logger.
 */
package org.apache.logging.log4j;

public interface Logger extends org.slf4j.Logger {
}
