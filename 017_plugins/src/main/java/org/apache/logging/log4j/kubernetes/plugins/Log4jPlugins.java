/*
 * Registers a single Log4j plugin entry: a lookup keyed "k8s" in the Lookup namespace, naming its
 * implementing class by string so it is not loaded here.
 */
package org.apache.logging.log4j.kubernetes.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

/**
 * Map Log4j's Plugins
 */
public class Log4jPlugins extends PluginService {

    private static final PluginEntry[] ENTRIES = {
        PluginEntry.builder()
                    .setKey("k8s")
                    .setClassName("org.apache.logging.log4j.kubernetes.KubernetesLookup")
                    .setName("k8s")
                    .setNamespace("Lookup")
                   .get()
    };

    @Override
    public PluginEntry[] getEntries() {
        // Returns the same static array on every call, so every caller shares one instance.
        return ENTRIES;
    }
}
