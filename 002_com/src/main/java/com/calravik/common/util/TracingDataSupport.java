package com.calravik.common.util;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base implementation of {@link TracingData}.
 *
 * @see TracingData
 */
public class TracingDataSupport implements TracingData, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Read once, when the class loads; changing the system property afterwards has no effect.
     */
    private static final String PREFIX = System.getProperty("tracing.prefix", "");
    private final Map<String, Long> tracingData = new ConcurrentHashMap<>();

    @Override
    public void trace(String id, long millis) {
        // Tracing the same id again replaces the earlier time, so only the latest moment is kept.
        tracingData.put(PREFIX + id, millis);
    }

    @Override
    public Map<String, Long> getTrace() {
        // Returns the live map, so callers can see, or change, later traces.
        return tracingData;
    }

    /**
     * Merge all (that can be traced) tracing data from specified object.
     *
     * @param another another object with traced data.
     */
    @Override
    public void merge(TracingData another) {
        tracingData.putAll(another.getTrace());
    }

    /**
     * If target is {@link TracingData} do {@link #traceNow(String)}, do nothing otherwise.
     */
    public static void traceNow(Object target, String id) {
        // A null target is not an instance of TracingData, so nothing happens.
        if (target instanceof TracingData) {
            ((TracingData) target).traceNow(id);
        }
    }

    @Override
    public String toString() {
        return "TracingData{" +
                "tracingData=" + tracingData +
                '}';
    }
}
