/*
 * Supplies a log4j pattern converter, registered under key A, that writes the application id held
 * in each event's context map, prefixed with NBS.APPID:, while log tracing is enabled.
 */
package org.apache.logging.log4j.core.pattern;

import com.tingyun.agent.proxy.AgentProxy;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

@Plugin(name = "ApplicationIdConverter", category = "Converter")
@ConverterKeys("A")
public class ApplicationIdConverter extends LogEventPatternConverter{

    protected ApplicationIdConverter(String name, String style) {
        super(name, style);
    }

    /**
     * Options are ignored; every instance gets the same name and style.
     */
    public static ApplicationIdConverter newInstance(final String[] options) {
        return new ApplicationIdConverter("ApplicationID", "ApplicationID");
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        // With tracing off nothing is appended, so the pattern key expands to an empty string.
        if (enabled){
            toAppendTo.append("NBS.APPID:").append(getApplicationId(event));
        }
    }

     /**
      * A missing id and the value "0" both print as N/A; for example, "0" yields NBS.APPID:N/A.
      */
     private static String getApplicationId(LogEvent event){
        String applicationId = event.getContextMap().get("Tingyun-Action-ApplicationID");
        if (applicationId == null || applicationId.equals("0")) {
            applicationId = "N/A";
        }
        return applicationId;
    }
}
