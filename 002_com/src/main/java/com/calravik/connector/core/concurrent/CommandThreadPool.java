package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.collections.CyclicArrayList;
import com.google.common.base.Preconditions;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The pool enqueues Commands and feeds them to the working threads for execution.
 * The pool has an upper an lower theshold for number of worker threds. Also provides a mechanism for speeding of
 * thread growth and control pool decomposition.
 */
public final class CommandThreadPool
{
    /**
     * Return the default minimum thread number when the pool is initially created.
     */
    public static final int DEFAULT_MINIMUM_THREAD_NUMBER = 10;

    /**
     * The default maximum thread number.
     */
    public static final int DEFAULT_MAXIMUM_THREAD_NUMBER = 100;

    /**
     * The default number of thread to be created at once for the pool growth.
     */
    public static final int DEFAULT_INCREMENT_NUMBER = 10;

    /**
     * Default amount of time in milliseconds to wait for the additional threads to fulfill the queued request before
     * killing spare threads.
     */
    public static final long DEFAULT_SHRINK_TIMEOUT = 60000;

    /**
     * Default shrink factor. The pool is considered oversized if the ration of free threads to peek load during last started
     * async task is more or equals this values.
     */
    public static final float DEFAULT_SHRINK_FACTOR = 0.8f;

    /**
     * The minimal possible timeout for the pool decomposition.
     */
    public static final long MINIMUM_SHRINK_TIMEOUT = 100;

    /**
     * Timeout in milliseconds applied once the pool stop has been scheduled.
     */
    private static final int STOP_TIMEOUT = 500;

    /**
     * Standard logger.
     */
    static final Logger logger = LoggerFactory.getLogger(CommandThreadPool.class);

    /**
     * Actual worker threads that are running or had been run.
     */
    final List running = new LinkedList();

    /**
     * Q for Commands to be executed
     */
    final CyclicArrayList commandQueue = new CyclicArrayList();

    /**
     * Q for CommandExecutors that execute commands.
     */
    final CyclicArrayList executorQueue = new CyclicArrayList();

    /**
     * Configure minimum number of threads.
     */
    private final int configMin;

    /**
     * Configure maximum number of threads.
     */
    private final int configMax;

    /**
     * Configure number of threds to start within a batch (step up rate).
     */
    final int configInc;

    /**
     * Configured shrink timeout.
     */
    private final long configTimeout;

    /**
     * Configured shrink factor.
     */
    private final float configFactor;

    /**
     * A name modifier to distinguish between worker threads of different thread pools.
     */
    final String threadNameModifier;

    /**
     * Watchdog thread.
     */
    private CommandPoolWatchdog watchdog;

    /**
     * Indicates that the pool is scheduled for stop and no new command execution request shall be accepted.
     */
    boolean isStopSheduled;

    /**
     * Current threshold for minimal working thread count.
     */
    int min;

    /**
     * Current threshold for decompositions: amount of free threads compared to peek busy thread count since pool growth.
     */
    float factor;

    /**
     * Current timeout in milliseconds to control maximum idle time for the growth threads before they get terminated.
     */
    long timeout;

    /**
     * Total threads in this pool.
     */
    int total;

    /**
     * Number of free (ready to serve commands) threads within the pool.
     */
    int free;

    /**
     * Number of thread being started within the pool.
     */
    int starting;

    /**
     * Count of actual working threads since the pool growth has been done. This helps to keep track of sudden fluctuations in the
     * execution rate and disable pool decomposition, when it is unneeded.
     */
    int peak;

    /**
     * Total number of commands that were queued for execution since the pool was created. Treated to provide a statistics..
     */
    private long commandsEnqueued;

    /**
     * Total number of commands that were executed since the pool was created. Treated to provide a statistics..
     */
    long commandsExecuted;

    /**
     * Thread counter.
     */
    private int threadCounter;

    /**
     * Creates a new pool with specified parameters.
     *
     * @param configMin        Minimum thread number
     * @param configMax        Maximum thread number
     * @param configInc        Pool growth stepping rate
     * @param configTimeout    Timeout to free additional not needed threads
     * @param configFactor     Pool decomposition factor
     * @param threadNameModifier Thread name modifier.
     */
    public CommandThreadPool(int configMin, int configMax, int configInc, long configTimeout,
                             float configFactor, String threadNameModifier)
    {
        Preconditions.checkState(configMin >= 1, strings[19], configMin);
        Preconditions.checkState(configMax >= configMin, strings[18], configMax, configMin);
        Preconditions.checkState(configInc >= 1, strings[20], configInc);
        Preconditions.checkState(configTimeout >= MINIMUM_SHRINK_TIMEOUT, strings[22], configTimeout, MINIMUM_SHRINK_TIMEOUT);
        Preconditions.checkState((configFactor > 0.0f) && (configFactor <= 1.0f), strings[21], configFactor);
        if (threadNameModifier == null)
        {
            threadNameModifier = "";
        }

        this.threadNameModifier = threadNameModifier;
        this.configMin = configMin;
        this.configMax = configMax;
        this.configInc = configInc;
        this.configTimeout = configTimeout;
        this.configFactor = configFactor;
    }

    /**
     * Starts pool operation. This creates all necessary working threads, initializes service structures and launchs watchdog.
     */
    public synchronized void start()
    {
        logger.debug(strings[0]);

        isStopSheduled = false;
        min = configMin;
        timeout = configTimeout;
        factor = configFactor;
        peak = min;

        watchdog = new CommandPoolWatchdog(this);
        watchdog.start();

        createAndStartThreadsInSync(min);
    }

    /**
     * Schedules pool stop. No further commands are accepted for execution afterwards.
     */
    public synchronized void scheduleStop()
    {
        logger.debug(strings[17]);

        timeout = STOP_TIMEOUT;
        isStopSheduled = true;
    }

    public void waitForShutdown()
    {
        try
        {
            logger.debug(strings[13], watchdog);
            if (watchdog != null)
            {
                watchdog.join();
            }
        }
        catch (InterruptedException e)
        {
            logger.error(strings[12], watchdog, e);
        }
    }

    /**
     * Creates and starts (count) threds synchronously, theshold is figured out internally. Should be enclosed in synchronize
     * statement externally!
     *
     * @param count Number of threads to start; capped by the maximum thread number.
     */
    void createAndStartThreadsInSync(int count)
    {
        assert Thread.holdsLock(this);

        int cap = configMax - total;
        if (count > cap)
        {
            logger.warn(strings[16], count, cap);
        }
        count = Math.min(count, cap);

        if (count > 0)
        {
            total += count;
            starting += count;

            for (int i = 0; i < count; i++)
            {
                Thread t = new PoolWorker(this, strings[14] + threadNameModifier + "" + threadCounter++);
                running.add(t);
                t.start();
            }

            logger.debug(strings[15], count, getPoolStatistics());
        }
    }

    /**
     * Execute specified {@link Command} with the {@link CommandExecutor}.
     *
     * @param command  Command to be executed.
     * @param executor Executor to use.
     */
    public void execute(AbstractCommand command, CommandExecutor executor)
    {
        Preconditions.checkNotNull(command, strings[2]);
        Preconditions.checkNotNull(executor, strings[1]);

        synchronized (this)
        {
            if (isStopSheduled)
            {
                logger.warn(strings[4], command);
                throw new IllegalStateException(strings[3]);
            }

            commandQueue.add(command);
            executorQueue.add(executor);

            commandsEnqueued++;
            this.notify();
        }
    }

    /**
     * Builds a textual summary of the pool statistics.
     */
    String getPoolStatistics()
    {
        int busy = total - running.size();
        return strings[6] + total + strings[11] + free + strings[7] + starting + strings[5] + busy + strings[10] + commandQueue.size() + strings[8] + commandsEnqueued + strings[9] + commandsExecuted;
    }

    /**
     * Returns true if the watchdog thread of the pool is alive.
     */
    public boolean isRunning()
    {
        return (watchdog != null) && watchdog.isAlive();
    }

    /**
     * Returns an name thread name modifier used by this pool.
     *
     * @return Thread modifier - unique part of the threads name.
     */
    public String getThreadNameModifier()
    {
        return threadNameModifier;
    }

    /**
     * String container.
     */
    private static final String[] strings =
    {
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars("")),
        fromChars(toChars(""))
    };

    private static char[] toChars(final String s)
    {
        char[] c = s.toCharArray();
        if (c.length < 2)
        {
            c[0] ^= 41;
        }
        return c;
    }

    private static String fromChars(final char[] buf)
    {
        final int len = buf.length;
        char[] out = buf;
        for (int i = 0; i < len; i++)
        {
            switch (i % 5)
            {
                case 0:
                    out[i] = (char) (out[i] ^ 123);
                    break;
                case 1:
                    out[i] = (char) (out[i] ^ 80);
                    break;
                case 2:
                    out[i] = (char) (out[i] ^ 119);
                    break;
                case 3:
                    out[i] = (char) (out[i] ^ 55);
                    break;
                default:
                    out[i] = (char) (out[i] ^ 41);
            }
        }
        return (new String(out)).intern();
    }
}
