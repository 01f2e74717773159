/*
 * Creates named thread pools that collect statistics and publishes each one over JMX, keeping one
 * pool per name and pool type. The convenience methods fill in a builder. The builder constructs a
 * candidate pool and calls getOrPut, which either stores and registers it or returns the pool
 * already held under that name. instance() returns one shared factory, so its callers share pools
 * that have equal names.
 */
package com.calravik.common.concurrent.jmx;

import com.calravik.common.lang.MBeanProvider;
import com.calravik.common.lang.PlatformMBeanProvider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class JmxThreadPoolFactory implements ThreadPoolFactory {
    /**
     * Shared factory returned by instance(); its registry lives as long as the class.
     */
    private static final ThreadPoolFactory THREAD_POOL_FACTORY = new JmxThreadPoolFactory();

    public enum ThreadPoolType {
        SIMPLE, SCHEDULED
    }

    /**
     * Registry keyed first by pool type, then by name; a SIMPLE and a SCHEDULED pool with the same
     * name are kept apart and registered under different type strings.
     */
    private final ConcurrentMap<ThreadPoolType, ConcurrentMap<String, StatExecutorService>> name2ThreadPool = new ConcurrentHashMap<>();
    private final MBeanProvider mBeanProvider = new PlatformMBeanProvider();

    @Override
    public ExecutorService unlimited(String name) {
        return threadPoolBuilder(name, ThreadPoolType.SIMPLE).build();
    }


    @Override
    public ExecutorService bounded(String name, int corePoolSize, int maxPoolSize) {
        return threadPoolBuilder(name, ThreadPoolType.SIMPLE)
                .maxPoolSize(maxPoolSize)
                .corePoolSize(corePoolSize)
                .build();
    }

    public ThreadPoolBuilderImpl threadPoolBuilder(String name, ThreadPoolType threadPoolType) {
        return new ThreadPoolBuilderImpl(name, threadPoolType, this);
    }

    public SchedulerThreadPoolBuilderImpl scheduledBuilder(String name, ThreadPoolType scheduled) {
        return new SchedulerThreadPoolBuilderImpl(name, scheduled, this);
    }

    @Override
    public ScheduledExecutorService scheduled(String name, int corePoolSize, int maxPoolSize) {
        return scheduledBuilder(name, ThreadPoolType.SCHEDULED)
                .corePoolSize(corePoolSize)
                .maxPoolSize(maxPoolSize)
                .build();
    }

    @Override
    public ScheduledExecutorService scheduled(String name, int corePoolSize) {
        return scheduledBuilder(name, ThreadPoolType.SCHEDULED)
                .corePoolSize(corePoolSize)
                .build();
    }

    @Override
    public ScheduledExecutorService scheduled(String name) {
        return scheduledBuilder(name, ThreadPoolType.SCHEDULED)
                .build();
    }

    @Override
    public ThreadPoolFactoryBuilders.SchedulerThreadPoolBuilder scheduledBuilder(String name) {
        return scheduledBuilder(name, ThreadPoolType.SCHEDULED);
    }

    @Override
    public ThreadPoolFactoryBuilders.ThreadPoolBuilder threadPoolBuilder(String name) {
        return threadPoolBuilder(name, ThreadPoolType.SIMPLE);
    }

    /**
     * At most one thread, with a keep-alive of 0 ms.
     */
    @Override
    public ExecutorService singleThreaded(String name) {
        return threadPoolBuilder(name, ThreadPoolType.SIMPLE)
                .corePoolSize(1).maxPoolSize(1)
                .keepAliveTimeout(0)
                .build();
    }

    /**
     * Returns the pool stored under this name and type, storing localThreadProvider if none is
     * there yet. A later build with different sizes returns the first pool unchanged: for example,
     * bounded("io", 2, 4) after bounded("io", 8, 8) still yields the 8/8 pool.
     */
    StatExecutorService getOrPut(String name, ThreadPoolType threadPoolType, StatExecutorService localThreadProvider) {
        ConcurrentMap<String, StatExecutorService> map = name2ThreadPool.get(threadPoolType);
        // Creates the inner map lazily; if another thread inserted one first, that map is used so
        // that all callers share it.
        if (map == null) {
            map = new ConcurrentHashMap<>();
            if (name2ThreadPool.putIfAbsent(threadPoolType, map) != null) {
                map = name2ThreadPool.get(threadPoolType);
            }
        }
        StatExecutorService executorServiceProvider = map.get(name);

        if (executorServiceProvider == null) {
            // Only the thread whose putIfAbsent returns null owns the stored pool and registers
            // it; a thread that loses the race shuts its own candidate down.
            StatExecutorService prev = map.putIfAbsent(name, localThreadProvider);
            if (prev == null) {
                // Registered under the type string JmxExecutorService-SIMPLE or
                // JmxExecutorService-SCHEDULED, together with the pool's own name.
                mBeanProvider.register(new JmxExecutorService(localThreadProvider),
                        "JmxExecutorService-" + threadPoolType,
                        localThreadProvider.getName());
            } else {
                //service already registered
                localThreadProvider.shutdownNow();
            }
            // Re-reads the map so that both the winner and the loser return the instance actually
            // stored.
            executorServiceProvider = map.get(name);
        }

        return executorServiceProvider;
    }

    public static ThreadPoolFactory instance() {
        return THREAD_POOL_FACTORY;
    }
}
