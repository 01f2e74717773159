/*
 * Wraps a task so that the pool can measure how long it waited and how long it ran, calling
 * beforeExecute just before the task and afterExecute just after it.
 */
package com.calravik.common.concurrent.jmx;

import java.util.function.Consumer;

class StatRunnable implements Runnable {
    private final Runnable runnable;
    /**
     * Starts as the creation time, which serves as the enqueue time; each updateTime call moves it
     * forward.
     */
    private long time = System.currentTimeMillis();
    private final Consumer<StatRunnable> beforeExecute;
    private final Consumer<StatRunnable> afterExecute;

    StatRunnable(Consumer<StatRunnable> beforeExecute, Runnable runnable, Consumer<StatRunnable> afterExecute) {
        this.runnable = runnable;
        this.beforeExecute = beforeExecute;
        this.afterExecute = afterExecute;
    }

    @Override
    public void run() {
        beforeExecute.accept(this);
        try {
            runnable.run();
        } finally {
            afterExecute.accept(this);
        }
    }

    /**
     * Returns the previous timestamp and stores the current one, so successive calls measure
     * consecutive intervals. For example, a task created at 1000 and started at 1030 has a wait of
     * 30; if it finishes at 1100, its execution time is 70.
     */
    public long updateTime() {
        long oldTime = time;
        time = System.currentTimeMillis();
        return oldTime;
    }

    @Override
    public String toString() {
        return "StatRunnable{" +
                "runnable=" + runnable +
                '}';
    }
}
