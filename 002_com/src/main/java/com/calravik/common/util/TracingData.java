package com.calravik.common.util;

import java.util.Map;

/**
 * Helper interface which can be used to trace some events inside an object.<br>
 * E.g:
 * <pre>
 * {@code
 * class Fruit implements TracingData {
 *     private TracingData tracingSupport = new TracingDataSupport();
 *     void pluck() {
 *         ...
 *         tracingSupport.traceNow("PLUCKED");
 *     }
 *     void wash() {
 *         tracingSupport.traceNow("WASHED");
 *         ...
 *     }
 *     void cut() {
 *         ...
 *         tracingSupport.traceNow("CUT");
 *     }
 * }
 * }
 * </pre>
 */
public interface TracingData {
    /**
     * Stamps the id with wall-clock millis rather than a TimeMachine reading.
     */
    default void traceNow(String id) {
        trace(id, System.currentTimeMillis());
    }

    /**
     * Trace data.
     * @param id some id which can be caught on different stages of business logic handling.
     * @param millis time of moment which is catched
     */
    void trace(String id, long millis);

    /**
     * Return all traces.
     * @return {@link Map} with keys as <b>id</b> and values as moments in millis returned by {@link System#currentTimeMillis()}.
     */
    Map<String, Long> getTrace();

    /**
     * Copies another object's traces into this one; the base implementation overwrites ids that
     * are already present.
     */
    void merge(TracingData another);
}
