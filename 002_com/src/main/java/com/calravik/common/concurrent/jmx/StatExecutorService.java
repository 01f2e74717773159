/*
 * Extends ExecutorService with pool-size controls, a name and timing counters, giving
 * JmxExecutorService one type to forward to for both plain and scheduled pools. Timing values come
 * from StatValueBox and read 0 until a task has been measured.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public interface StatExecutorService extends ExecutorService {
    int getActiveCount();
    int getPoolSize();
    int getCorePoolSize();

    int getMaximumPoolSize();

    long getTaskCount();
    int getTaskNumberInQueue();
    long getAverageWaitTime();

    int getPendingTaskCount();

    long getMaxWaitTime();
    long getMaxExecTime();

    long getAverageExecTime();

    long getMinExecTime();

    void setMaximumPoolSize(int size);

    void setCorePoolSize(int size);

    void setKeepAliveTime(long time, TimeUnit unit);

    long getKeepAliveTime(TimeUnit unit);

    /**
     * Also used by the factory as the JMX name of the pool.
     */
    String getName();

    void printAllTasks(int count);
    long getCompletedTaskCount();
}
