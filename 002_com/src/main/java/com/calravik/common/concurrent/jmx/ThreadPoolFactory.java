/*
 * Entry points for named thread pools. In JmxThreadPoolFactory, reusing a name for the same pool
 * type yields the pool already created.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public interface ThreadPoolFactory {
    /**
     * Uses the builder defaults without setting any sizes.
     */
    ExecutorService unlimited(String name);

    ExecutorService bounded(String name, int corePoolSize, int maxPoolSize);

    ScheduledExecutorService scheduled(String name, int corePoolSize, int maxPoolSize);

    ScheduledExecutorService scheduled(String name, int corePoolSize);

    ScheduledExecutorService scheduled(String name);

    ThreadPoolFactoryBuilders.SchedulerThreadPoolBuilder scheduledBuilder(String name);

    ThreadPoolFactoryBuilders.ThreadPoolBuilder threadPoolBuilder(String name);

    /**
     * At most one thread, so tasks run one after another.
     */
    ExecutorService singleThreaded(String name);
}
