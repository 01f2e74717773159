/*
 * Runs a subclass's work in a loop on a dedicated thread, restarting it after a delay when it
 * throws. runTask resolves the task's name and restart delay, falling back to defaults and logging
 * if either override throws. It then marks the task started and launches a TaskThread. That thread
 * calls doTask repeatedly while keepRunning holds. scheduleStop clears keepRunning and wakes any
 * thread waiting on the task's monitor, which is the monitor TaskThread waits on between restarts.
 * Subclasses supply doTask and may override the name, the delay, onError and onFinish.
 */
package com.calravik.connector.core;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for a task that runs in a loop on its own thread
 * and is restarted after a delay when it fails.
 */
public abstract class Task {
    /**
     * Restart delay in milliseconds, used when getRestartDelay is not overridden or when the
     * override throws.
     */
    private static final long DEFAULT_DELAY = 10000;
    /**
     * Created from getClass(), so log lines carry the concrete subclass, not Task.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Copied onto every TaskThread through setDaemon, including restarted ones.
     */
    final boolean daemon;
    /**
     * Volatile because the task thread reads it in its loop while scheduleStop or an interrupt on
     * the task thread clears it; once false, runTask no longer starts anything.
     */
    volatile boolean keepRunning = true;
    private volatile boolean isStarted = false;

    /**
     * Message fragments for logs and precondition failures, built once at class load.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    /**
     * Tasks are daemon by default.
     */
    protected Task() {
        this(true);
    }

    protected Task(boolean daemon) {
        this.daemon = daemon;
    }

    /**
     * A null task fails with NullPointerException; a task already stopped through scheduleStop is
     * silently not started.
     */
    public static void runTask(Task task) {
        Preconditions.checkNotNull(task, strings[1]);
        if (task.keepRunning) {
            // Name and delay are resolved here, before the thread starts, so a throwing override
            // cannot prevent the start.
            String name = getName(task);

            task.setStarted(true);
            long restartDelay = getRestartDelay(task, name);
            new TaskThread(task, name, restartDelay, 0).start();
        }
    }

    /**
     * Falls back to the class's simple name when getName throws, and logs the failure under that
     * fallback name.
     */
    private static String getName(Task task) {
        String name;
        try {
            name = task.getName();
        } catch (Throwable ex) {
            name = task.getDefaultName();
            task.error(strings[0] + name, ex);
        }
        return name;
    }

    /**
     * Keeps the 10000 ms default when the override throws, and includes that default in the logged
     * message.
     */
    private static long getRestartDelay(Task task, String name) {
        long restartDelay = DEFAULT_DELAY;
        try {
            restartDelay = task.getRestartDelay();
        } catch (Throwable ex) {
            task.error(strings[4] + restartDelay + strings[3] + name, ex);
        }
        return restartDelay;
    }

    /**
     * Cuts after the last dot, e.g. "a.b.MyTask" gives "MyTask" and "a.Outer$Inner" gives
     * "Outer$Inner"; with no dot, lastIndexOf is -1 and the whole name is kept.
     */
    private String getDefaultName() {
        String className = getClass().getName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    protected String getName() {
        return getDefaultName();
    }

    protected long getRestartDelay() {
        return DEFAULT_DELAY;
    }

    /**
     * Called again and again on the task thread; any Throwable ends that thread and, unless
     * stopped, a new one starts after the restart delay.
     */
    protected abstract void doTask() throws Throwable;

    /**
     * Called on the task thread after the failure is logged; anything it throws is logged and
     * swallowed.
     */
    protected void onError(Throwable ex) {
        // empty by default.
    }

    /**
     * Called once the last thread for this task ends, not on threads that handed over to a
     * restarted successor.
     */
    protected void onFinish() {
        // empty by default.
    }

    /**
     * Does not interrupt a running doTask; the loop exits after the current call returns.
     * notifyAll cuts short a pending restart wait, and it needs this monitor, hence synchronized.
     */
    public synchronized void scheduleStop() {
        keepRunning = false;
        notifyAll();
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public boolean keepRunning() {
        return keepRunning;
    }

    @Override
    public String toString() {
        // Calls the overridable getName directly, so an override that throws propagates here.
        return strings[2] + getName() + "";
    }

    // helper methods providing easy access to logger with least typing...
    protected final boolean debugEnabled() {
        return logger.isDebugEnabled();
    }

    protected final void debug(String message) {
        logger.debug(message);
    }

    protected final void debug(String message, Exception ex) {
        logger.debug(message, ex);
    }

    protected final boolean infoEnabled() {
        return logger.isInfoEnabled();
    }

    protected final void info(String message) {
        logger.info(message);
    }

    protected final void warn(String message) {
        logger.warn(message);
    }

    protected final void warn(String message, Throwable ex) {
        logger.warn(message, ex);
    }

    protected final void error(String message, Throwable ex) {
        logger.error(message, ex);
    }

    /**
     * Returns its argument so callers can write throw error(new ...).
     */
    protected final RuntimeException error(RuntimeException ex) {
        logger.error(ex.getMessage(), ex);
        return ex;
    }

    /**
     * Turns the literal into a mutable array for decode, first flipping a single-character literal
     * with a fixed mask.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x36;
        }
        return chars;
    }

    // Decodes the masked string constants.
    private static String decode(char[] chars) {
        // XORs each character with a key chosen by its index modulo 5, then interns the result.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
