/*
 * Resolves both DBCP2 plug-ins by their lowercase keys in the "Core" namespace of a new
 * PluginRegistry. Each key must map to its own class. A key that is not registered makes get
 * return null, and the test then fails with a NullPointerException.
 */
package org.apache.logging.log4j.dbcp2.appender.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.dbcp2.appender.PoolableConnectionFactoryConfig;
import org.apache.logging.log4j.dbcp2.appender.PoolingDriverConnectionSource;
import org.apache.logging.log4j.plugins.model.PluginNamespace;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesBothDbcp2PluginsInCore() {
        PluginNamespace core = new PluginRegistry().getNamespace("Core");
        assertEquals(PoolingDriverConnectionSource.class, core.get("poolingdriver").getPluginClass());
        assertEquals(PoolableConnectionFactoryConfig.class, core.get("poolableconnectionfactory").getPluginClass());
    }
}
