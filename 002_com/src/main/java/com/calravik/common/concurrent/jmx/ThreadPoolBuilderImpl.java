/*
 * Collects settings for a plain pool and builds a StatThreadPoolExecutor, which the factory stores
 * or swaps for an existing pool of the same name and type. The defaults are zero core threads, a
 * maximum of Integer.MAX_VALUE, a keep-alive of 120 seconds, and daemon threads named after the
 * pool. The factory's unlimited method uses exactly these defaults.
 */
package com.calravik.common.concurrent.jmx;

import com.calravik.common.concurrent.DaemonThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

class ThreadPoolBuilderImpl implements ThreadPoolFactoryBuilders.ThreadPoolBuilder {
    private int corePoolSize = 0;
    private int maxPoolSize = Integer.MAX_VALUE;
    private long time = 120;
    private TimeUnit unit = TimeUnit.SECONDS;
    private ThreadFactory threadFactory;
    private final String name;
    private final JmxThreadPoolFactory.ThreadPoolType threadPoolType;
    private final JmxThreadPoolFactory jmxThreadPoolFactory;

    public ThreadPoolBuilderImpl(String name, JmxThreadPoolFactory.ThreadPoolType threadPoolType, JmxThreadPoolFactory jmxThreadPoolFactory) {
        this.name = name;
        this.threadPoolType = threadPoolType;
        this.jmxThreadPoolFactory = jmxThreadPoolFactory;
        this.threadFactory = new DaemonThreadFactory(name);
    }

    @Override
    public ThreadPoolBuilderImpl corePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        return this;
    }

    @Override
    public ThreadPoolBuilderImpl maxPoolSize(int maxValue) {
        this.maxPoolSize = maxValue;
        return this;
    }

    @Override
    public ThreadPoolBuilderImpl keepAliveTimeout(long time, TimeUnit unit) {
        this.time = time;
        this.unit = unit;
        return this;
    }

    @Override
    public ThreadPoolBuilderImpl threadFactory(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        return this;
    }

    /**
     * Shorthand in milliseconds: keepAliveTimeout(500) equals keepAliveTimeout(500,
     * TimeUnit.MILLISECONDS).
     */
    @Override
    public ThreadPoolBuilderImpl keepAliveTimeout(long timeoutInMs) {
        return keepAliveTimeout(timeoutInMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds a new candidate on every call; if the name is already taken for this type, the
     * existing pool is returned and these settings do not apply to it.
     */
    @Override
    public StatExecutorService build() {
        return jmxThreadPoolFactory.getOrPut(
                name,
                threadPoolType,
                new StatThreadPoolExecutor(name, corePoolSize, maxPoolSize, time, unit, threadFactory)
        );
    }
}
