/*
 * Management interface whose getters and setters become the attributes and operations of each
 * registered pool. The wait and execute times are in milliseconds, as the statistics boxes measure
 * them.
 */
package com.calravik.common.concurrent.jmx;

public interface JmxExecutorServiceMBean {
    int getActiveCount();
    int getPoolSize();
    int getCorePoolSize();
    int getMaximumPoolSize();
    long getSubmittedTaskCount();
    long getCompletedTaskCount();

    int getPendingTaskCount();

    void printTasks(int count);
    long getMaxWaitTime();
    long averageWaitTime();
    long getMaxExecuteTime();
    long getAverageExecuteTime();
    long getMinExecuteTime();

    /**
     * Changes the core size, not the live thread count.
     */
    void setPoolSize(int size);
    void setMaximumPoolSize(int size);

    long getKeepAlive();
    void setKeepAlive(long time);
}
