package com.calravik.common.util;

/**
 * {@link TimeMachine} backed by the system clock.
 */
public class SystemTimeMachine implements TimeMachine {

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
