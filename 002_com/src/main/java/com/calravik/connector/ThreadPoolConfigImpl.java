/*
 * Immutable, package-private holder of thread pool sizing and shrink settings, created by
 * PropertiesConfig once for each key prefix. The constructor stores the values exactly as given,
 * without checking them against each other.
 */
package com.calravik.connector;

class ThreadPoolConfigImpl implements ThreadPoolConfig {
    private final int min;
    private final int max;
    private final int inc;
    private final long timeout;
    private final float factor;

    ThreadPoolConfigImpl(int min, int max, int inc, long timeout, float factor) {
        this.min = min;
        this.max = max;
        this.inc = inc;
        this.timeout = timeout;
        this.factor = factor;
    }

    @Override
    public int getMinimumThreadNumber() {
        return min;
    }

    @Override
    public int getMaximumThreadNumber() {
        return max;
    }

    @Override
    public int getIncrementNumber() {
        return inc;
    }

    @Override
    public long getShrinkTimeout() {
        return timeout;
    }

    @Override
    public float getShrinkFactor() {
        return factor;
    }
}
