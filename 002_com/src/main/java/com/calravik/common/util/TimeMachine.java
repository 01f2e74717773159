package com.calravik.common.util;

/**
 * Interface which provides time to application.
 */
public interface TimeMachine {
    /**
     * @return current time in nanos.
     * @see System#nanoTime()
     */
    long nanoTime();

    /**
     * @return current time in millis.
     * @see System#currentTimeMillis()
     */
    long currentTimeMillis();
}
