/*
 * Supplies the Log4j plugin system with a fixed list of two plugin entries in the Core namespace,
 * returned through getEntries.
 */
package org.apache.logging.log4j.dbcp2.appender.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

public class Log4jPlugins extends PluginService {

    /**
     * Each entry's key is the lowercase form of its name. The element type ties the class to a
     * configuration element: connectionSource for the pooling driver, and the plugin's own name
     * for the factory config.
     */
    private static final PluginEntry[] ENTRIES = {
            PluginEntry.builder()
                    .setKey("poolingdriver")
                    .setClassName("org.apache.logging.log4j.dbcp2.appender.PoolingDriverConnectionSource")
                    .setName("PoolingDriver")
                    .setNamespace("Core")
                    .setElementType("connectionSource")
                    .setPrintable(true)
                    .get(),
            PluginEntry.builder().setKey("poolableconnectionfactory")
                    .setClassName("org.apache.logging.log4j.dbcp2.appender.PoolableConnectionFactoryConfig")
                    .setName("PoolableConnectionFactory")
                    .setNamespace("Core")
                    .setElementType("PoolableConnectionFactory")
                    .setPrintable(true)
                    .get()
    };

    @Override
    public PluginEntry[] getEntries() {
        // Each call returns the same static array, built once at class initialization.
        return ENTRIES;
    }
}
