/*
 * Daemon worker thread that takes paired commands and executors from its pool's two queues and
 * runs them. Every counter update (starting, free, total, peak, commandsExecuted) happens under
 * the pool's monitor, the same lock that execute and createAndStartThreadsInSync hold. An idle
 * worker waits on the pool until a command is queued or a stop is scheduled. It asks the pool for
 * configInc more threads when queued commands outnumber starting plus free threads. Clearing
 * keepRunning makes the worker leave after its current pass.
 */
package com.calravik.connector.core.concurrent;

/**
 * Main working entity for the {@link CommandThreadPool}. Executes the commands.
 */
final class PoolWorker extends Thread
{
    /**
     * Whether the worker is currently executing a command.
     */
    boolean busy;

    /**
     * When this flag gets false, the thread stops after the current task is complete.
     */
    volatile boolean keepRunning = true;

    /**
     * The pool, containing the thread.
     */
    final CommandThreadPool pool;

    /**
     * Constructor.
     */
    public PoolWorker(CommandThreadPool pool, String name)
    {
        super(name);
        this.pool = pool;
        // A daemon thread does not keep the JVM alive by itself.
        setDaemon(true);
        CommandThreadPool.logger.debug(strings[0], getName());
    }

    /**
     * Main working method. Tries to get command from the queue and process. If the queue is empty, waits until primary pool
     * thread notifies about incomming commands.
     */
    @Override
    public void run()
    {
        boolean shutdown = true;

        // Moves this thread from starting to free, balancing the increments
        // createAndStartThreadsInSync made before calling start.
        synchronized (pool)
        {
            pool.starting--;
            pool.free++;

            busy = false;
        }

        while (shutdown)
        {
            AbstractCommand command = null;
            CommandExecutor executor = null;

            synchronized (pool)
            {
                // Re-checks emptiness after each wake-up because another worker may have taken the
                // command first; a scheduled stop breaks out so an idle worker does not wait
                // forever.
                while (pool.commandQueue.isEmpty())
                {
                    if (pool.isStopSheduled)
                    {
                        break;
                    }

                    try
                    {
                        pool.wait();
                    }
                    catch (InterruptedException e)
                    {
                        //this is not expected here...
                        CommandThreadPool.logger.warn(strings[2], e);
                    }
                }

                // The queue can still be empty after a stop-driven break; then nothing is taken
                // and busy stays false.
                if (!pool.commandQueue.isEmpty())
                {
                    busy = true;
                    pool.free--;

                    // Grow the pool while queued commands outnumber the available threads.
                    if (!pool.isStopSheduled)
                    {
                        // Example: starting 0, free 2 after this worker's decrement, queue size 3
                        // gives 0 + 2 - 3 = -1, so configInc threads are requested, capped by the
                        // pool's maximum.
                        if ((pool.starting + pool.free - pool.commandQueue.size() < 0))
                        {
                            pool.createAndStartThreadsInSync(pool.configInc);
                        }
                    }

                    // Keeps in peak the smallest free count seen so far.
                    pool.peak = Math.min(pool.peak, pool.free);
                    // Both heads are removed together so each command stays paired with the
                    // executor enqueued alongside it.
                    command = (AbstractCommand) pool.commandQueue.removeFirst();
                    executor = (CommandExecutor) pool.executorQueue.removeFirst();
                }

                // Read under the lock; it becomes the loop condition for the next pass.
                shutdown = keepRunning;
            }

            if (busy)
            {
                if ((command != null) && (executor != null))
                {
                    try
                    {
                        // Runs outside the pool lock so other workers and callers of execute are
                        // not blocked, and any Throwable is logged so the thread survives.
                        executor.execute(command);
                    }
                    catch (Throwable e)
                    {
                        CommandThreadPool.logger.error(strings[4], command, e);
                    }
                }
                else
                {
                    CommandThreadPool.logger.warn(strings[1], command, executor);
                }

                // Counts the command and returns the worker to free even when execution failed.
                synchronized (pool)
                {
                    pool.commandsExecuted++;

                    busy = false;
                    pool.free++;
                }
            }

            // The exiting worker leaves the free and total counts, but its entry stays in the
            // pool's running list.
            if (!shutdown)
            {
                synchronized (pool)
                {
                    pool.free--;
                    pool.total--;
                }
            }
        } // while runnning

        CommandThreadPool.logger.debug(strings[3]);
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
    };
    private static char[] toChars(final String s)
    {
        char[] c = s.toCharArray();
        if (c.length < 2)
        {
            c[0] ^= 36;
        }
        return c;
    }

    private static String fromChars(final char[] buf)
    {
        final int len = buf.length;
        char[] out = buf;
        // Each char is XORed with one of five keys picked by index modulo 5, and the result is
        // interned.
        for (int i = 0; i < len; i++)
        {
            switch (i % 5)
            {
                case 0:
                    out[i] = (char) (out[i] ^ 18);
                    break;
                case 1:
                    out[i] = (char) (out[i] ^ 92);
                    break;
                case 2:
                    out[i] = (char) (out[i] ^ 103);
                    break;
                case 3:
                    out[i] = (char) (out[i] ^ 64);
                    break;
                default:
                    out[i] = (char) (out[i] ^ 36);
            }
        }
        return (new String(out)).intern();
    }
}
