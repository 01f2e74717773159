/*
 * Declares one Core-namespace appender plugin entry, key "jeromq" and name "JeroMQ", pointing at
 * the JeroMqAppender class, exposed through getEntries.
 */
package org.apache.logging.log4j.jeromq.appender.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

public class Log4jPlugins extends PluginService {

    private static final PluginEntry[] ENTRIES = {
            PluginEntry.builder()
                .setKey("jeromq")
                .setClassName("org.apache.logging.log4j.jeromq.appender.JeroMqAppender")
                .setName("JeroMQ")
                .setNamespace("Core")
                .setElementType("appender")
                .setPrintable(true)
                .get()
    };

    @Override
    public PluginEntry[] getEntries() {
        // Returns the shared static array itself rather than a new one, so every call yields the
        // same instance.
        return ENTRIES;
    }
}
