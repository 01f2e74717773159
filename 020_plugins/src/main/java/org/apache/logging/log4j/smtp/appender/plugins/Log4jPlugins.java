/*
 * Describes one plugin, an SMTP appender class under key "smtp" in the Core namespace, to Log4j's
 * plugin service, which reads it through getEntries.
 */
package org.apache.logging.log4j.smtp.appender.plugins;

import org.apache.logging.log4j.plugins.model.PluginEntry;
import org.apache.logging.log4j.plugins.model.PluginService;

public class Log4jPlugins extends PluginService {

    /**
     * Built once when the class loads; getEntries returns this same array on every call.
     */
    private static final PluginEntry[] ENTRIES = {
            PluginEntry
                    .builder()
                    .setKey("smtp")
                    .setClassName(
                            "org.apache.logging.log4j.smtp.appender.SmtpAppender")
                    .setName("SMTP").setNamespace("Core")
                    .setElementType("appender").setPrintable(true).get(),
    };

    @Override
    public PluginEntry[] getEntries() {
        return ENTRIES;
    }

}
