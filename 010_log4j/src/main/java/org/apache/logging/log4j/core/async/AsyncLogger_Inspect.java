/*
 * Mirrors the core logger hook for AsyncLogger. On the calling thread, before logging proceeds,
 * the current agent action's application id and request id are written into ThreadContext, or
 * their keys are removed when absent. Because ThreadContext holds a map per thread, the values
 * must be set here on the caller's thread. The private helpers each look up the action
 * independently and return null when none exists.
 */
package org.apache.logging.log4j.core.async;

import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.message.Message;

@Inspect(originalName = "org.apache.logging.log4j.core.async.AsyncLogger")
public class AsyncLogger_Inspect {


    public void logMessage(String fqcn, Level level, Marker marker, Message message, Throwable thrown) {
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        if (enabled) {
            String appId = getApplicationId();
            // The context is filled on the calling thread before the original runs; with no
            // action, the keys are removed.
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
        // Reached on every call; the enabled flag only decides whether the context is changed.
        Inspecter.callOriginal();
    }


    /**
     * Returns null without an action, which makes logMessage remove the application-id key.
     */
    private static String getApplicationId() {
        Action action = AgentProxy.getAgent().getAction(false);
        if (null == action) {
            return null;
        }
        return ((com.tingyun.api.agent.Action) action).getApplicationId();
    }


    /**
     * Example: a null transaction id and guid "g1" give "g1". If both are null the result is null
     * and the request-id key is dropped.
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
