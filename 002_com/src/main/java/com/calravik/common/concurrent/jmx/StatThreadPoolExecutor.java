/*
 * A DynamicExecutorService that keeps the same wait-time, run-time and pending-task statistics as
 * the scheduled pool; ThreadPoolBuilderImpl builds it for SIMPLE pools. execute wraps each task in
 * a StatRunnable. Its beforeExecute callback records the wait and lowers the pending count, its
 * afterExecute callback records the run time, and the getters read these values for
 * JmxExecutorService.
 */
package com.calravik.common.concurrent.jmx;

import com.calravik.common.concurrent.DynamicExecutorService;

import java.util.Queue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatThreadPoolExecutor extends DynamicExecutorService implements StatExecutorService {
    /**
     * Wait times in milliseconds, from creation of the wrapper to the start of the task.
     */
    private final StatValueBox waitTime = new StatValueBox();
    private final StatValueBox executeTime = new StatValueBox();
    /**
     * Run time from the start stamp that beforeExecute set to the end of the task, whether it
     * returned or threw.
     */
    private final Consumer<StatRunnable> afterExecute = statRunnable -> executeTime.update(System.currentTimeMillis() - statRunnable.updateTime());
    /**
     * Tasks accepted by execute that have not started yet.
     */
    private final AtomicInteger pendingTaskCount = new AtomicInteger();
    private final Consumer<StatRunnable> beforeExecute = r -> {
        waitTime.update(System.currentTimeMillis() - r.updateTime());
        pendingTaskCount.decrementAndGet();
    };
    private final String name;


    /**
     * The argument order differs from the superclass constructor, which takes the thread factory
     * first.
     */
    public StatThreadPoolExecutor(String name,
                                  int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  ThreadFactory threadFactory) {
        super(threadFactory, corePoolSize, maximumPoolSize, keepAliveTime, unit);
        this.name = name;
    }

    @Override
    public long getMaxWaitTime() {
        return waitTime.getMax();
    }

    @Override
    public long getMaxExecTime() {
        return executeTime.getMax();
    }

    @Override
    public long getAverageExecTime() {
        return executeTime.getAverage();
    }

    @Override
    public long getMinExecTime() {
        return executeTime.getMin();
    }

    /**
     * Lists up to count tasks from the superclass's getTasks at debug level; with count 0, only
     * the start and finish lines are logged.
     */
    @Override
    public void printAllTasks(int count) {
        Queue<Runnable> queue = getTasks();
        Logger logger = LoggerFactory.getLogger(StatThreadPoolExecutor.class);
        logger.debug("print tasks start: " + this);

        int curr = 0;
        for (Runnable runnable : queue) {
            if (curr++ >= count) {
                break;
            }
            logger.debug(runnable.toString());
        }

        logger.debug("print tasks finished: ");
    }

    /**
     * The counter is raised before the task is handed over, so a fast start cannot drive it below
     * zero. On rejection it is lowered again, so a refused task does not stay counted as pending.
     */
    @Override
    public void execute(Runnable runnable) {
        pendingTaskCount.incrementAndGet();
        try {
            super.execute(new StatRunnable(beforeExecute, runnable, afterExecute));
        } catch (RejectedExecutionException e) {
            pendingTaskCount.decrementAndGet();
            throw e;
        }
    }

    /**
     * Read from the queue directly, unlike getPendingTaskCount, which the callbacks maintain.
     */
    @Override
    public int getTaskNumberInQueue() {
        return getQueue().size();
    }

    @Override
    public long getAverageWaitTime() {
        return waitTime.getAverage();
    }

    @Override
    public int getPendingTaskCount() {
        return pendingTaskCount.get();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CustomThreadPoolExecutor{" +
                " threadFactory = " + getThreadFactory() +
                ", waitTime=" + waitTime +
                ", executeTime=" + executeTime +
                '}';
    }
}
