/*
 * Registers one Log4j plugin entry that points the plugin system at the MongoDB 4 provider class
 * in the Core namespace, so it can be looked up by key "mongodb4" or element "MongoDb4".
 */
package org.apache.logging.log4j.mongodb4.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

/**
 * MongoDb 4 plugins service.
 *
 */
public class Log4jPlugins extends PluginService {

    /**
     * The lowercase key and the capitalised name and element type are separate fields of a single
     * entry.
     */
    private static final PluginEntry[] ENTRIES = new PluginEntry[] {
            PluginEntry.builder()
                    .setKey("mongodb4")
                    .setClassName("org.apache.logging.log4j.mongodb4.MongoDb4Provider")
                    .setName("MongoDb4")
                    .setNamespace("Core")
                    .setElementType("MongoDb4")
                    .setPrintable(true).get() };

    @Override
    public PluginEntry[] getEntries() {
        // Hands back the same array on every call; it is built once when the class loads.
        return ENTRIES;
    }
}
