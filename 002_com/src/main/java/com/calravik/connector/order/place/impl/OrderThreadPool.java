package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.collections.CyclicArrayList;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple thread pool.
 * <p>
 * Commands are put into a queue, from which a worker thread extracts a command and <b>synchronously</b> executes it.
 * Sleeping worker threads are woken up with {@code notify} when a new command is queued. A command whose id is
 * already being served by a worker thread is queued to that thread instead.
 * <br>
 * A watchdog wakes up from time to time and shrinks the number of idle threads according to the lowest number of
 * free threads seen since its previous pass, the shrink factor and the configured minimum.
 */
public class OrderThreadPool {

    public static final int DEFAULT_MINIMUM_THREAD_NUMBER = 10;
    public static final int DEFAULT_MAXIMUM_THREAD_NUMBER = 100;
    public static final int DEFAULT_INCREMENT_NUMBER = 10;
    public static final long DEFAULT_SHRINK_TIMEOUT = 60 * 1000L;
    public static final float DEFAULT_SHRINK_FACTOR = 0.8f;
    public static final long MINIMUM_SHRINK_TIMEOUT = 100L; // used to ensure CPU is not consumed by too often watchdog twitching
    private static final int STOP_TIMEOUT = 500; // hardcoded value, used to get quickly out of long timeouts to finish pool work
    private static final Logger logger = LoggerFactory.getLogger(OrderThreadPool.class);
    private final List<PooledThread> running = new LinkedList<PooledThread>();
    private final CyclicArrayList commandQueue = new CyclicArrayList();
    private final CyclicArrayList executorQueue = new CyclicArrayList();
    // configuration
    private final int configMin, configMax, configInc;
    private final long configTimeout;
    private final float configFactor;
    private final String threadNameModifier;
    private Watchdog watchdog;
    // these fields are operational and may be changed by watchdog
    private boolean isStopSheduled = true;
    private int min; // minimum number of threads kept by watchdog
    private float factor; // peak size shrink factor
    private long timeout; // watchdog sleeping timeout
    private int total, free, starting, peak; // live threads, idle threads, threads not yet running, lowest number of idle threads since last watchdog pass
    private long commandsEnqueued = 0L;
    private long commandsExecuted = 0L;
    private int threadCounter;

    /**
     * Create thread pool with specified parameters
     *
     * @param minimumThreadNumber number of threads kept active by watchdog. Otherwise, they are marked to death
     * @param maximumThreadNumber upper limit of thread number
     * @param incrementNumber number of threads added at one instance
     * @param shrinkTimeout interval between watchdog execution phases, ms
     * @param shrinkFactor proportion used to reduce the number of running threads to when watchdog executes, within (0-1].
     *        The greater is the factor the more threads get killed by watchdog
     * @param threadNameModifier string prepended to names of pooled threads
     */
    public OrderThreadPool(int minimumThreadNumber, int maximumThreadNumber, int incrementNumber, long shrinkTimeout,
            float shrinkFactor, String threadNameModifier) {
        if (minimumThreadNumber < 1) {
            throw new IllegalArgumentException("minimumThreadNumber cannot be less than 1: " + minimumThreadNumber);
        }

        if (maximumThreadNumber < minimumThreadNumber) {
            throw new IllegalArgumentException(
                    "maximumThreadNumber cannot be less than minimumThreadNumber: " + maximumThreadNumber + " < " + minimumThreadNumber);
        }

        if (incrementNumber < 1) {
            throw new IllegalArgumentException("incrementNumber cannot be less than 1: " + incrementNumber);
        }

        if (shrinkTimeout < MINIMUM_SHRINK_TIMEOUT) {
            throw new IllegalArgumentException(new StringBuilder(95).append("shrinkTimeout cannot be less than MINIMUM_SHRINK_TIMEOUT: ")
                    .append(shrinkTimeout).append(" < ").append(MINIMUM_SHRINK_TIMEOUT).toString());
        }

        if (!(shrinkFactor > 0f && shrinkFactor <= 1f)) {
            throw new IllegalArgumentException("shrinkFactor must be within (0, 1]: " + shrinkFactor);
        }

        if (threadNameModifier == null) {
            threadNameModifier = "";
        }

        this.threadNameModifier = threadNameModifier;
        configMin = minimumThreadNumber;
        configMax = maximumThreadNumber;
        configInc = incrementNumber;
        configTimeout = shrinkTimeout;
        configFactor = shrinkFactor;
    }

    /**
     * Starts the thread pool - initiates the watchdog. That method must be called once to enable pool functioning.
     */
    public synchronized void start() {
        logger.debug("Starting...");
        isStopSheduled = false;
        min = configMin;
        timeout = configTimeout;
        factor = configFactor;
        peak = min;
        watchdog = new Watchdog();
        watchdog.start();

        createAndStartThreadsInSync(min);
    }

    /**
     * Schedules the pool to stop. New commands are rejected; the watchdog lets the threads die and then shuts down.
     */
    public synchronized void scheduleStop() {
        logger.debug("Stopping...");
        timeout = STOP_TIMEOUT;
        isStopSheduled = true;
    }

    private void createAndStartThreadsInSync(int n) {
        assert Thread.holdsLock(this);
        // force the limitation of how many threads can be created
        int reserveNumber = configMax - total;
        if (n > reserveNumber) {
            logger.warn("{} new threads requested but only {} allowed, some commands will be delayed", n, reserveNumber);
        }

        // restrict the number of threads to the maximum
        n = Math.min(n, reserveNumber);

        // and it makes sense if the result is greater than zero
        if (n > 0) {
            total += n;
            starting += n;
            for (int i = 0; i < n; i++) {
                PooledThread t = new PooledThread("" + threadNameModifier + '#' + (threadCounter++));
                t.setUncaughtExceptionHandler(new PooledThreadUncaughtExceptionHandler());
                running.add(t);
                t.start();
            }
            logger.info("Enlarging by {}... {}", n, getPoolStatistics());
        }
    }

    /**
     * Posts a command into a command queue. There's no way to wait until execution is completed. In order to track completion
     * use something like a lock or monitor. Command execution is performed synchronously by a pooled thread.
     */
    public void execute(AbstractCommand cmd, CommandExecutor executor) {
        Preconditions.checkNotNull(cmd, "cmd=null");
        Preconditions.checkNotNull(executor, "executor=null");

        if (isStopSheduled) {
            logger.warn("Trying to execute command {} though pool is stopped. Command rejected.", cmd);
            throw new IllegalStateException("Pool is stopped - no command execution allowed");
        }

        long cmdId = cmd.getId();
        boolean addCommmand = true;
        synchronized (this) {
            for (PooledThread t : running) {
                if (t.cmdId == cmdId) {
                    logger.debug("Thread: {} is serving group:{} add a new command", t, cmd.getId());
                    t.commandQueueWaiting.add(cmd);
                    addCommmand = false;
                    break;
                }
            }

            if (addCommmand) {
                commandQueue.add(cmd);
                executorQueue.add(executor);
                ++commandsEnqueued;
                notify();
            }
        }
    }

    private String getPoolStatistics() {
        int dying = total - running.size();
        return "Threads total: " + total + ", free: " + free + ", starting: " + starting + ", marked to die: " + dying + ". Command queue size: "
                + commandQueue.size() + ". Commands total: " + commandsEnqueued + ", executed: " + commandsExecuted;
    }

    /**
     * Answers whether the pool is running, i.e. whether its watchdog is alive
     */
    public boolean isRunning() {
        return watchdog != null && watchdog.isAlive();
    }

    public String getThreadNameModifier() {
        return threadNameModifier;
    }

    static Logger _access$300() {
        return logger;
    }

    static List<PooledThread> _access$1700(OrderThreadPool pool) {
        return pool.running;
    }

    final class PooledThread extends Thread {

        private final CyclicArrayList commandQueueWaiting = new CyclicArrayList();
        long cmdId = -1L;
        private volatile boolean busy;

        /**
         * Flag set by watchdog showing thread should not wait for new commands
         */
        private volatile boolean keepRunning = true;

        static CyclicArrayList _access$200(PooledThread thread) {
            return thread.commandQueueWaiting;
        }

        private PooledThread(String name) {
            super(name);
            setDaemon(true);
            logger.debug("{} created", getName());
        }

        @Override
        public void run() {

            boolean keepRunning = true;

            synchronized (OrderThreadPool.this) {
                --starting;
                ++free;
                busy = false;
            }

            while (keepRunning) {

                AbstractCommand cmd = null;
                CommandExecutor executor = null;

                synchronized (OrderThreadPool.this) {

                    while (commandQueue.isEmpty() && !isStopSheduled) {
                        try {
                            OrderThreadPool.this.wait();
                        } catch (InterruptedException ignore) {
                            logger.warn("Waiting for new command was interrupted", ignore);
                        }
                    }

                    if (!commandQueue.isEmpty()) {
                        busy = true;
                        --free;

                        // enlarge the pool when queued commands outnumber idle and starting threads
                        if (!isStopSheduled && starting + free - commandQueue.size() < 0) {
                            createAndStartThreadsInSync(configInc);
                        }

                        peak = Math.min(peak, free);

                        cmd = (AbstractCommand) commandQueue.removeFirst();
                        executor = (CommandExecutor) executorQueue.removeFirst();
                        cmdId = cmd.getId();
                        logger.debug("Thread is serving group:{}", cmd.getId());
                    }

                    keepRunning = this.keepRunning;
                }

                if (busy) {
                    // run command in this thread synchronously
                    if (cmd == null || executor == null) {
                        logger.warn("Can't execute {} with executor {}", cmd, executor);
                    } else {
                        try {
                            executor.execute(cmd);
                        } catch (Throwable err) {
                            logger.error("Error while executing CMD: {}", cmd, err);
                        }
                    }

                    synchronized (OrderThreadPool.this) {
                        ++commandsExecuted;
                        busy = false;
                        ++free;
                    }

                    // execute commands queued to this thread for the same id
                    while (true) {
                        synchronized (OrderThreadPool.this) {
                            if (commandQueueWaiting.isEmpty()) {
                                cmdId = -1L;
                                break;
                            }

                            logger.debug("Got thread specific command for account:{} commands waiting:{}", cmd.getId(),
                                    commandQueueWaiting.size());
                            cmd = (AbstractCommand) commandQueueWaiting.removeFirst();
                        }
                        // run command in this thread synchronously
                        try {
                            executor.execute(cmd);
                        } catch (Throwable err) {
                            logger.error("Error while executing CMD: {}", cmd, err);
                        }
                    }
                }

                if (!keepRunning) {
                    synchronized (OrderThreadPool.this) {
                        --free;
                        --total;
                    }
                }
            }

            logger.debug("Shutting down...");
        }
    }

    /**
     * Separate thread is required to answer the questions:
     * <ul>
     * <li>Is Stop already scheduled?</li>
     * <li>How many threads is desired at the moment?</li>
     * </ul>
     */
    private final class Watchdog extends Thread {

        private static final int SLEEP_TIME_QUANTUM = 500;
        private final Logger logger = LoggerFactory.getLogger(OrderThreadPool.this.getClass() + ".watchdog");

        public Watchdog() {
            super();
            setName("" + threadNameModifier + '#' + "Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {

            while (true) {

                // honorably sleep with interrupts safety
                long now = System.currentTimeMillis();
                long sleepingStartTime = now;
                long initialTimeout = timeout;
                long timeRemaining = initialTimeout;

                while (timeRemaining > 0L) {

                    try {
                        Thread.sleep(Math.min(timeRemaining, SLEEP_TIME_QUANTUM));
                    } catch (InterruptedException ignore) {
                        logger.warn("Sleep interrupted", ignore);
                    }

                    // got awaken, correct remaining sleep time with attention to timeout variable being changed
                    now = System.currentTimeMillis();
                    timeRemaining -= (now - sleepingStartTime);
                    sleepingStartTime = now;
                    long timeoutsDiff = timeout - initialTimeout;
                    timeRemaining += timeoutsDiff;
                    initialTimeout += timeoutsDiff;
                }

                synchronized (OrderThreadPool.this) {

                    // shrink if necessary
                    int m = Math.min((int) (peak * factor), running.size() - min);
                    peak = free;
                    if (m > 0) {
                        int j = 0;
                        for (Iterator iterator = running.iterator(); iterator.hasNext() && j < m;) {
                            PooledThread thread = (PooledThread) iterator.next();
                            if (!thread.busy && thread.cmdId == -1L) {
                                logger.debug("{} marked to die", thread);
                                thread.keepRunning = false;
                                iterator.remove();
                                j++;
                            }
                        }

                        if (j > 0 && logger.isInfoEnabled()) {
                            logger.info("Shrinking by {}... {}", j, getPoolStatistics());
                        }
                    }

                    if (isStopSheduled) {

                        // stop operations if scheduled
                        if (commandQueue.isEmpty()) {
                            min = 0;
                            factor = 1f;
                        }

                        if (running.isEmpty()) {
                            OrderThreadPool.this.notifyAll();
                        }

                        if (total == 0) {
                            logger.debug("Shutting down... Final state: {}", getPoolStatistics());
                            return;
                        }
                    }
                }
            }
        }
    }

    private class PooledThreadUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread t, Throwable e) {

            logger.error("Exception in thread={}", t, e);

            List<AbstractCommand> queued = new LinkedList<AbstractCommand>();
            synchronized (OrderThreadPool.this) {
                PooledThread pooledThread = (PooledThread) t;
                running.remove(t); // this thread is dead
                while (!pooledThread.commandQueueWaiting.isEmpty()) {
                    queued.add((AbstractCommand) pooledThread.commandQueueWaiting.removeFirst());
                }
            }

            // queued commands are returned to the queue
            // they are added at the end of queue, thou may break the consistency if caused
            // by status change
            if (!queued.isEmpty()) {
                logger.info("return {} queued commands to pool", queued.size());
                for (AbstractCommand command : queued) {
                    execute(command, CommandExecutor.getInstance());
                }
            }

        }

    }

}
