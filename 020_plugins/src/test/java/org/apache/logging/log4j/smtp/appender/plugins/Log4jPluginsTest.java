/*
 * Checks that looking up smtp in the Core namespace of a new plugin registry yields the SMTP
 * appender class.
 */
package org.apache.logging.log4j.smtp.appender.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.smtp.appender.SmtpAppender;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesSmtpInCore() {
        assertEquals(SmtpAppender.class, new PluginRegistry().getNamespace("Core").get("smtp").getPluginClass());
    }
}
