/*
 * Looks up "mongodb4" in the "Core" namespace of a new PluginRegistry and expects MongoDb4Provider
 * to be the registered class.
 */
package org.apache.logging.log4j.mongodb4.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.mongodb4.MongoDb4Provider;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesMongoDb4InCore() {
        assertEquals(MongoDb4Provider.class, new PluginRegistry().getNamespace("Core").get("mongodb4").getPluginClass());
    }
}
