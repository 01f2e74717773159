/*
 * Helpers for two sides of custom log data. Application code stores, removes and lists properties
 * in Log4j's ThreadContext under an "hsinfo." prefix. Pattern converters read an event's context
 * data to fill a LogInfo with trace ids, a log index, the server name, the "hsinfo." properties,
 * local IP and application name. Every append method mutates the object it receives and returns
 * that same object, so calls can be chained and cast back.
 */
package org.apache.logging.log4j.core.util;

import com.hundsun.jrescloud.common.log.LogInfo;
import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;
import com.hundsun.jrescloud.common.util.ConfigUtils;
import com.hundsun.jrescloud.common.util.LogIndexGenerator;
import com.hundsun.jrescloud.common.util.NetUtils;
import com.hundsun.jrescloud.common.util.StringUtils;
import com.hundsun.jrescloud.trace.context.AbstractSpan;
import com.hundsun.jrescloud.trace.context.trace.TraceContext;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.util.ReadOnlyStringMap;

public class LogInfoUtil {
    /**
     * Example: key "user" becomes "hsinfo.user", keeping these entries apart from other
     * ThreadContext keys.
     */
    private static String getHsLogInfoKey(String key) {
        return "hsinfo." + key;
    }

    /**
     * An empty key is ignored; a null value is stored as "", so the later toMap collection never
     * meets a null.
     */
    public static void appendLogProperty(String key, String value) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        ThreadContext.put(getHsLogInfoKey(key), (value == null ? "" : value));
    }

    public static void removeLogProperty(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        ThreadContext.remove(getHsLogInfoKey(key));
    }

    public static void removeAllLogProperties() {
        Map<String, String> properties = ThreadContext.getContext();
        // A thread with no context entries returns early.
        if (null == properties || properties.size() == 0) {
            return;
        }

        ThreadContext.getContext().keySet().forEach(it -> {
            if (StringUtils.isNotEmpty(it) && it.startsWith("hsinfo.")) {
                ThreadContext.remove(it);
            }
        });
    }

    /**
     * The keys keep their "hsinfo." prefix here, unlike appendLogPropertiesToLog.
     */
    public static Map<String, String> getLogProperties() {
        Map<String, String> properties = ThreadContext.getContext();
        return getMapWithPrefixKey(properties, "hsinfo.");
    }

    /**
     * A null map gives a new empty HashMap; an empty prefix returns the given map itself,
     * unfiltered.
     */
    private static Map<String, String> getMapWithPrefixKey(Map<String, String> map, String key) {
        if (null == map) {
            return new HashMap<>();
        }
        if (StringUtils.isEmpty(key)) {
            return map;
        }
        return map.entrySet().stream().filter(e -> StringUtils.isNotEmpty(e.getKey()) && e.getKey().startsWith(key)).collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
    }

    /**
     * Distinct keys sharing one prefix stay distinct after it is cut, so toMap never sees a
     * duplicate key.
     */
    private static Map<String, String> getMapWithPrefixRemovedKey(Map<String, String> map, String key) {
        if (null == map) {
            return new HashMap<>();
        }
        if (StringUtils.isEmpty(key)) {
            return map;
        }
        // Only the leading prefix is removed from each key. For
        // example, "hsinfo.a" becomes "a".
        return map.entrySet().stream().filter(e -> StringUtils.isNotEmpty(e.getKey()) && e.getKey().startsWith(key)).collect(Collectors.toMap(e -> e.getKey().substring(key.length()), e -> e.getValue()));
    }

    /**
     * 追加跟踪信息到日志信息
     */
    public static LogInfo appendTraceInfoToLog(LogEvent event, LogInfo logInfo) {
        // Event context data, when present, supplies the ids; otherwise the current thread's live
        // trace context does.
        ReadOnlyStringMap contextData = event.getContextData();
        if (contextData != null) {
            // Missing trace or span keys set empty strings rather than leaving the old values.
            String traceId = contextData.containsKey("hs.trace") ? (String) contextData.getValue("hs.trace") : "";
            String spanId = contextData.containsKey("hs.span") ? (String) contextData.getValue("hs.span") : "";
            String logId = contextData.containsKey("hs.log.idx") ? (String) contextData.getValue("hs.log.idx") : LogIndexGenerator.get().nextIdx() + "";
            logInfo.setTraceId(traceId);
            logInfo.setSpanId(spanId);

            // Example: "17" sets index 17, while "abc" throws NumberFormatException, which is
            // caught and replaced by a freshly generated index.
            try {
                int idx = Integer.valueOf(logId);
                logInfo.setIndex(idx);
            } catch (Exception e) {
                logInfo.setIndex(LogIndexGenerator.get().nextIdx());
            }
        } else {
            String traceId;
            String spanId;
            // An active span is preferred; without one, the trace id and parent span id come from
            // the trace context itself.
            AbstractSpan span = TraceContext.get().getActiveSpan();
            if (null != span) {
                traceId = span.getTraceid();
                spanId = span.getSpanid();
            } else {
                traceId = TraceContext.get().getTraceid();
                spanId = TraceContext.get().getParentSpanid();
            }

            // The ids are set only when both are non-empty; otherwise the record keeps whatever it
            // had.
            if (StringUtils.isNotEmpty(traceId) && StringUtils.isNotEmpty(spanId)) {
                logInfo.setTraceId(traceId);
                logInfo.setSpanId(spanId);
            }

            logInfo.setIndex(LogIndexGenerator.get().nextIdx());
        }

        return logInfo;
    }

    /**
     * 追加自定义日志信息到日志信息
     */
    public static BizLogInfo appendLogPropertiesToLog(LogEvent event, BizLogInfo logInfo) {
        // A null context or null logInfo returns logInfo unchanged, possibly null.
        ReadOnlyStringMap contextData = event.getContextData();
        if (null != contextData && null != logInfo) {
            Map<String, String> contextMap = contextData.toMap();
            Map<String, String> hsProperties = LogInfoUtil.getMapWithPrefixRemovedKey(contextMap, "hsinfo.");
            logInfo.setProperties(hsProperties);
        }
        return logInfo;
    }

    public static LogInfo appendRpcContextPropertiesToLog(LogEvent event, LogInfo logInfo) {
        // The double negation means the server name is filled only when it is still empty; a
        // missing context key sets "".
        if (null != logInfo && !StringUtils.isNotEmpty(logInfo.getServerName())) {
            ReadOnlyStringMap contextData = event.getContextData();
            if (null != contextData) {
                String serverName = contextData.containsKey("hs.server.name") ? (String) contextData.getValue("hs.server.name") : "";
                logInfo.setServerName(serverName);
            }

            return logInfo;
        } else {
            return logInfo;
        }
    }

    public static LogInfo appendSysPropToLog(LogInfo logInfo) {
        // If either lookup throws, both IP and name are set to "" so the record holds no
        // half-filled pair.
        try {
            if (null != logInfo) {
                logInfo.setIp(NetUtils.getLocalHost());
                logInfo.setName(ConfigUtils.getAppName());
            }
        } catch (Exception e) {
            logInfo.setIp("");
            logInfo.setName("");
        }

        return logInfo;
    }
}
