/*
 * Publishes one plugin entry that maps the "couchdb" key and the "CouchDB" element in the Core
 * namespace to the CouchDB provider class.
 */
package org.apache.logging.log4j.couchdb.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

/**
 * Binds Apache CouchDB classes to plugin entries.
 */
public class Log4jPlugins extends PluginService {

    /**
     * Built once at class load; the provider is named by a string, so this class does not load it.
     */
    private static final PluginEntry[] ENTRIES = {
        PluginEntry.builder()
            .setKey("couchdb")
            .setClassName("org.apache.logging.log4j.couchdb.CouchDbProvider")
            .setName("CouchDB")
            .setNamespace("Core")
            .setElementType("CouchDB")
            .setPrintable(true)
            .get(),
    };

    @Override
    public PluginEntry[] getEntries() {
        // Hands back the shared static array itself, not a copy.
        return ENTRIES;
    }
}
