/*
 * Adapts a StatExecutorService to the JmxExecutorServiceMBean interface so that its pool sizes,
 * keep-alive and timing statistics can be read and changed through JMX. Each attribute forwards to
 * a single delegate call. JmxThreadPoolFactory creates one of these for every pool it newly stores
 * and hands it to its MBean provider.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.TimeUnit;

/**
 * @see com.calravik.common.concurrent.jmx.StatThreadPoolExecutor
 * @see com.calravik.common.concurrent.jmx.StatScheduledThreadPool
 */
public class JmxExecutorService implements JmxExecutorServiceMBean {
    /**
     * The pool being exposed; every read and write goes straight to it, so the values are live.
     */
    private final StatExecutorService delegate;

    public JmxExecutorService(StatExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getActiveCount() {
        return delegate.getActiveCount();
    }

    @Override
    public int getPendingTaskCount() {
        return delegate.getPendingTaskCount();
    }

    @Override
    public int getCorePoolSize() {
        return delegate.getCorePoolSize();
    }

    @Override
    public int getPoolSize() {
        return delegate.getPoolSize();
    }

    /**
     * Sets the core pool size of the delegate; the current thread count that getPoolSize reports
     * is not written directly.
     */
    @Override
    public void setPoolSize(int size) {
        delegate.setCorePoolSize(size);
    }

    @Override
    public int getMaximumPoolSize() {
        return delegate.getMaximumPoolSize();
    }

    @Override
    public void setMaximumPoolSize(int size) {
        delegate.setMaximumPoolSize(size);
    }

    /**
     * Keep-alive is read and written in milliseconds in both directions, so a 120-second
     * keep-alive reads as 120000.
     */
    @Override
    public long getKeepAlive() {
        return delegate.getKeepAliveTime(TimeUnit.MILLISECONDS);
    }

    @Override
    public void setKeepAlive(long time) {
        delegate.setKeepAliveTime(time, TimeUnit.MILLISECONDS);
    }

    /**
     * Maps to the delegate's getTaskCount.
     */
    @Override
    public long getSubmittedTaskCount() {
        return delegate.getTaskCount();
    }

    @Override
    public long getCompletedTaskCount() {
        return delegate.getCompletedTaskCount();
    }

    /**
     * Writes up to count queued tasks to the delegate's debug log; nothing comes back to the JMX
     * caller.
     */
    @Override
    public void printTasks(int count) {
        delegate.printAllTasks(count);
    }

    @Override
    public long averageWaitTime() {
        return delegate.getAverageWaitTime();
    }

    @Override
    public long getMaxWaitTime() {
        return delegate.getMaxWaitTime();
    }

    @Override
    public long getMaxExecuteTime() {
        return delegate.getMaxExecTime();
    }

    @Override
    public long getAverageExecuteTime() {
        return delegate.getAverageExecTime();
    }

    @Override
    public long getMinExecuteTime() {
        return delegate.getMinExecTime();
    }
}
