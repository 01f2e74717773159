/*
 * Supplies a pattern converter, registered under key R, that appends the request id from each
 * event's context map after NBS.REQUEST_GUID: while log tracing is enabled, and appends nothing
 * otherwise.
 */
package org.apache.logging.log4j.core.pattern;

import com.tingyun.agent.proxy.AgentProxy;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

@Plugin(name = "RequestGuidConverter", category = "Converter")
@ConverterKeys("R")
public class RequestGuidConverter  extends LogEventPatternConverter {

    protected RequestGuidConverter(String name, String style) {
        super(name, style);
    }

    @Override
    public void format(LogEvent logEvent, StringBuilder stringBuilder) {
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        if (enabled){
            stringBuilder.append("NBS.REQUEST_GUID:").append(getRequestGuid(logEvent));
        }
    }

    /**
     * Options are not read; each instance gets the same name and style.
     */
    public static RequestGuidConverter newInstance(final String[] options) {
        return new RequestGuidConverter("RequestGuid", "RequestGuid");
    }

    /**
     * Only a missing key becomes N/A; any stored value, including "0", prints as is.
     */
    private static String getRequestGuid(LogEvent logEvent){
       String guid = logEvent.getContextMap().get("Tingyun-Action-RequestID");
       return guid == null?"N/A":guid;
    }
}
