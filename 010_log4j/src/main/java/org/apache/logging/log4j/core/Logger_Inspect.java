/*
 * Before the core logger's logMessage proceeds, copies the current action's application id and
 * request id into the log4j ThreadContext under two fixed keys, so pattern converters can later
 * read them from each event's context map. Each lookup fetches the action from the agent on its
 * own. When log tracing is disabled, the context is left untouched. Control then passes on through
 * Inspecter.callOriginal.
 */
package org.apache.logging.log4j.core;

import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.message.Message;

@Inspect(originalName = "org.apache.logging.log4j.core.Logger")
public class Logger_Inspect {


    public void logMessage(String fqcn, Level level, Marker marker, Message message, Throwable thrown) {
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        if (enabled) {
            String appId = getApplicationId();
            // Null values remove the key instead of being put, because a ThreadContext put would
            // otherwise store a null under the key.
            if (appId != null) {
                ThreadContext.put("Tingyun-Action-ApplicationID", appId);
            } else {
                ThreadContext.remove("Tingyun-Action-ApplicationID");
            }
            String reqId = getRequestGuid();
            if (reqId != null) {
                ThreadContext.put("Tingyun-Action-RequestID", reqId);
            } else {
                ThreadContext.remove("Tingyun-Action-RequestID");
            }
        }
        // Reached on every call, so logging goes ahead whether or not tracing is enabled.
        Inspecter.callOriginal();
    }


    /**
     * The cast assumes any action the agent returns is also the API-side Action type. Returns null
     * when there is no current action.
     */
    private static String getApplicationId() {
        Action action = AgentProxy.getAgent().getAction(false);
        if (null == action) {
            return null;
        }
        return ((com.tingyun.api.agent.Action) action).getApplicationId();
    }


    /**
     * Prefers the transaction id and falls back to the action's guid. It returns null if there is
     * no action or both are null, and logMessage then removes the request-id key.
     */
    private static String getRequestGuid() {
        Action action = AgentProxy.getAgent().getAction(false);
        if (null == action) {
            return null;
        }
        String guid = action.getTransactionId();
        if (guid == null) {
            guid = action.getGuid();
        }
        return guid;
    }
}
