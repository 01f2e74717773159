/*
 * Fluent builder contracts returned by ThreadPoolFactory; each setter returns the builder for
 * chaining, and build hands the configured pool to the factory.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public interface ThreadPoolFactoryBuilders {
    /**
     * Exposes only the core size and thread factory; the implementation's maxPoolSize can be
     * reached only through the concrete type.
     */
    interface SchedulerThreadPoolBuilder {
        SchedulerThreadPoolBuilder corePoolSize(int corePoolSize);
        SchedulerThreadPoolBuilder threadFactory(ThreadFactory threadFactory);
        StatScheduledExecutorService build();
    }

    interface ThreadPoolBuilder {
        ThreadPoolBuilder corePoolSize(int corePoolSize);
        ThreadPoolBuilder maxPoolSize(int maxValue);
        ThreadPoolBuilder keepAliveTimeout(long time, TimeUnit unit);
        /**
         * The timeout is given in milliseconds.
         */
        ThreadPoolBuilder keepAliveTimeout(long timeoutInMs);
        ThreadPoolBuilder threadFactory(ThreadFactory threadFactory);
        StatExecutorService build();
    }
}
