/*
 * A ScheduledThreadPoolExecutor that records, for tasks passed to execute, their wait time, their
 * run time and how many are still waiting. execute wraps each task in a StatRunnable whose
 * callbacks feed the two StatValueBox fields and the pending counter. The getters read these
 * values back for JmxExecutorService. Tasks handed to the schedule methods are not wrapped by this
 * class.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatScheduledThreadPool extends ScheduledThreadPoolExecutor implements StatScheduledExecutorService {

    private final StatValueBox waitTime = new StatValueBox();
    private final StatValueBox executeTime = new StatValueBox();
    private final String name;
    /**
     * Incremented in execute and decremented when a wrapped task starts, so it counts submitted
     * tasks that have not started yet.
     */
    private final AtomicInteger pendingTaskCount = new AtomicInteger();

    /**
     * Runs on the worker thread just before the task: the time since creation is the wait time,
     * and updateTime resets the stamp for the execution measurement.
     */
    private final Consumer<StatRunnable> beforeExecute = r -> {
        waitTime.update(System.currentTimeMillis() - r.updateTime());
        pendingTaskCount.decrementAndGet();
    };
    /**
     * Measures the time since the start stamp that beforeExecute set.
     */
    private final Consumer<StatRunnable> afterExecute = r -> executeTime.update(System.currentTimeMillis() - r.updateTime());

    public StatScheduledThreadPool(String name, int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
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

    @Override
    public String getName() {
        return name;
    }

    /**
     * Logs at most count entries from the scheduler's queue at debug level; with count 0, only the
     * start and finish lines appear.
     */
    @Override
    public void printAllTasks(int count) {
        BlockingQueue<Runnable> queue = getQueue();
        Logger logger = LoggerFactory.getLogger(StatScheduledThreadPool.class);
        logger.debug("print tasks start: {}", this);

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
     * The counter rises before super.execute, so a task that starts at once cannot decrement it
     * first.
     */
    @Override
    public void execute(Runnable runnable) {
        pendingTaskCount.incrementAndGet();
        super.execute(new StatRunnable(beforeExecute, runnable, afterExecute));
    }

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

    /**
     * Reports only the thread factory and the two statistics boxes.
     */
    @Override
    public String toString() {
        return "CustomerScheduledThreadPool{" +
                " threadFactory = " + getThreadFactory() +
                ", waitTime=" + waitTime +
                ", executeTime=" + executeTime +
                '}';
    }
}
