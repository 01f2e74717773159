/*
 * Collects settings for a scheduled pool and builds a StatScheduledThreadPool, which the factory
 * then stores or replaces with an existing pool of the same name. The defaults are one core
 * thread, a maximum of Integer.MAX_VALUE, and daemon threads named after the pool.
 */
package com.calravik.common.concurrent.jmx;

import com.calravik.common.concurrent.DaemonThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class SchedulerThreadPoolBuilderImpl implements ThreadPoolFactoryBuilders.SchedulerThreadPoolBuilder {
    private final String name;
    private final JmxThreadPoolFactory.ThreadPoolType threadPoolType;
    private final JmxThreadPoolFactory jmxThreadPoolFactory;
    /**
     * Default core size used by scheduled(name).
     */
    private int corePoolSize = 1;
    private ThreadFactory threadFactory;
    private int maxPoolSize = Integer.MAX_VALUE;

    public SchedulerThreadPoolBuilderImpl(String name, JmxThreadPoolFactory.ThreadPoolType threadPoolType, JmxThreadPoolFactory jmxThreadPoolFactory) {
        this.name = name;
        this.threadPoolType = threadPoolType;
        this.jmxThreadPoolFactory = jmxThreadPoolFactory;
        this.threadFactory = new DaemonThreadFactory(name);
    }

    @Override
    public SchedulerThreadPoolBuilderImpl corePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        return this;
    }

    @Override
    public SchedulerThreadPoolBuilderImpl threadFactory(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        return this;
    }

    @Override
    public StatScheduledExecutorService build() {
        // A fresh candidate is built on every call; it becomes the returned pool only if no pool
        // is yet stored under this name and type.
        StatScheduledThreadPool localThreadProvider = new StatScheduledThreadPool(name, corePoolSize, threadFactory);
        localThreadProvider.setMaximumPoolSize(maxPoolSize);
        // The cast assumes the pool stored under this name and type is a StatScheduledThreadPool.
        return (StatScheduledThreadPool) jmxThreadPoolFactory.getOrPut(name, threadPoolType, localThreadProvider);
    }

    /**
     * Not part of the SchedulerThreadPoolBuilder interface, so callers holding only the interface
     * type cannot set it.
     */
    public SchedulerThreadPoolBuilderImpl maxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        return this;
    }
}
