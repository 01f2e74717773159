/*
 * Looks up "jeromq" in the "Core" namespace of a new PluginRegistry and expects JeroMqAppender to
 * be the registered class.
 */
package org.apache.logging.log4j.jeromq.appender.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.jeromq.appender.JeroMqAppender;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesJeroMqInCore() {
        assertEquals(JeroMqAppender.class, new PluginRegistry().getNamespace("Core").get("jeromq").getPluginClass());
    }
}
