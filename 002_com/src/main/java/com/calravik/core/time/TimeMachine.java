/*
 * Declares two clock readings, wall-clock milliseconds and nanoseconds, for implementations to
 * supply.
 */
package com.calravik.core.time;

public interface TimeMachine {

    long currentTimeMillis();

    long nanoTime();
}
