/*
 * Gets a context that is not the current one, changes a logger level on its configuration, and
 * checks that updateLoggers adds no named LoggerConfig.
 */
package org.apache.logging.log4j.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configuration;
import org.junit.Test;

public class LoggerContextTest {

    @Test
    public void levelChangeRunsThroughAFreshContextWithNoLoggers() {
        LoggerContext context = LoggerContext.getContext(null, false, null);
        Configuration config = context.getConfiguration();
        // With no configured logger of that name, log4j returns the nearest ancestor config, here
        // the root, so the level set next changes that config.
        assertNotNull(config.getLoggerConfig("any.logger"));
        config.getLoggerConfig("any.logger").setLevel(Level.DEBUG);
        context.updateLoggers();
        assertTrue(config.getLoggers().isEmpty());
        // Asking with currentContext false gave a context other than the default one.
        assertNotSame(context, LoggerContext.getContext());
    }
}
