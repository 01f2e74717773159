/*
 * Declares the commons-logging Log type as an empty extension of org.slf4j.Logger, adding no
 * methods.
 */
package org.apache.commons.logging;

import org.slf4j.Logger;

public interface Log extends Logger {
}
