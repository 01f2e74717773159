/*
 * Looks up "k8s" in the "Lookup" namespace of a new PluginRegistry and expects KubernetesLookup to
 * be the registered class.
 */
package org.apache.logging.log4j.kubernetes.plugins;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.kubernetes.KubernetesLookup;
import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.junit.Test;

public class Log4jPluginsTest {

    @Test
    public void registryResolvesK8sInLookup() {
        assertEquals(KubernetesLookup.class, new PluginRegistry().getNamespace("Lookup").get("k8s").getPluginClass());
    }
}
