/*
 * Looks up "couchdb" in the "Core" namespace of a new PluginRegistry and expects CouchDbProvider
 * to be the registered class.
 */
package org.apache.logging.log4j.couchdb.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.couchdb.CouchDbProvider;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesCouchDbInCore() {
        assertEquals(CouchDbProvider.class, new PluginRegistry().getNamespace("Core").get("couchdb").getPluginClass());
    }
}
