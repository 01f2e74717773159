package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.collections.CyclicArrayList;
import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadPool
{
    /**
     * Default minimum thread number.
     *
     * @see #ThreadPool(int, int, int, long, float, String)
     */
    public static final int DEFAULT_MINIMUM_THREAD_NUMBER = 10;

    /**
     * Default maximum thread number.
     *
     * @see #ThreadPool(int, int, int, long, float, String)
     */
    public static final int DEFAULT_MAXIMUM_THREAD_NUMBER = 100;

    /**
     * Default incremental thread number.
     *
     * @see #ThreadPool(int, int, int, long, float, String)
     */
    public static final int DEFAULT_INCREMENT_NUMBER = 10;

    /**
     * Default shrink timeout.
     *
     * @see #ThreadPool(int, int, int, long, float, String)
     */
    public static final long DEFAULT_SHRINK_TIMEOUT       = 60000L;

    /**
     * Default shrink factor.
     *
     * @see #ThreadPool(int, int, int, long, float, String)
     */
    public static final float DEFAULT_SHRINK_FACTOR       = 0.8f;

    /**
     * Minimum shrink timeout allowed.
     */
    public static final long MINIMUM_SHRINK_TIMEOUT       = 100L;

    /**
     * Sleep timeout during pool shutdown.
     */
    private static final int STOP_TIMEOUT        = 500;

    private static final Logger logger = LoggerFactory.getLogger( ThreadPool.class );

    /**
     * Running threads.
     */
    private final List running = new LinkedList();

    /**
     * Incoming commands queue.
     */
    private final CyclicArrayList commandQueue = new CyclicArrayList();

    /**
     * Incoming command executors queue.
     */
    private final CyclicArrayList executorQueue = new CyclicArrayList();

    /**
     * Configured minimum thread number.
     */
    private final int configMin;

    /**
     * Configured maximum thread number.
     */
    private final int configMax;

    /**
     * Configured threadnumber increment.
     */
    private final int configInc;

    /**
     * Configured timeout between pool shrink attempts.
     */
    private final long configTimeout;

    /**
     * Configured factor that is used to calculate threads number to remove during shrink.
     */
    private final float configFactor;

    /**
     * Constant part of thread name.
     */
    private final String threadNameModifier;

    /**
     * Watchdog thread that shrinks the pool.
     */
    private Watchdog watchdog;

    /**
     * If shutdown procedure is started.
     */
    private boolean isStopSheduled = true;

    /**
     * Actual min thread number.
     */
    private int min;

    /**
     * Actually used shrink factor.
     */
    private float factor;

    /**
     * Actual shrink timeout.
     */
    private long timeout;

    /**
     * Threads total number.
     */
    private int total;

    /**
     * Idle thread number.
     */
    private int free;

    /**
     * Not initialized threads number.
     */
    private int starting;

    /**
     * Lowest idle thread number registered during the current pool shrink period.
     */
    private int peak;

    private long commandsEnqueued = 0;
    private long commandsExecuted = 0;
    private int threadCounter;

    /**
     * Creates thread pool with the specified configuration.
     *
     * @param minimumThreadNumber minimum threads number in pool
     * @param maximumThreadNumber maximum threads number in pool
     * @param incrementNumber number of threads to be added if new command arrived
     * but there are no free threads to execute it
     * @param shrinkTimeout interval between shrink attempts
     * @param shrinkFactor historical peak thread number is multiplied by this factor to obtain number
     * of threads to be removed during shrink
     * @param threadNameModifier constant part of pooled thread name
     */
    public ThreadPool( final int minimumThreadNumber,
                       final int maximumThreadNumber,
                       final int incrementNumber,
                       final long shrinkTimeout,
                       final float shrinkFactor,
                       String threadNameModifier )
    {
        Preconditions.checkState( minimumThreadNumber >= 1, "minimumThreadNumber cannot be less than 1: %s", minimumThreadNumber );
        Preconditions.checkState( maximumThreadNumber >= minimumThreadNumber, "maximumThreadNumber cannot be less than minimumThreadNumber: %s < %s", maximumThreadNumber, minimumThreadNumber );
        Preconditions.checkState( incrementNumber >= 1, "incrementNumber cannot be less than 1: %s", incrementNumber );
        Preconditions.checkState( shrinkTimeout >= MINIMUM_SHRINK_TIMEOUT, "shrinkTimeout cannot be less than MINIMUM_SHRINK_TIMEOUT: %s < %s ", shrinkTimeout, MINIMUM_SHRINK_TIMEOUT );
        Preconditions.checkState( shrinkFactor > 0 && shrinkFactor <= 1, "shrinkFactor must be within (0, 1]: %s", shrinkFactor );

        if ( threadNameModifier == null )
            threadNameModifier = "";

        this.threadNameModifier = threadNameModifier;
        configMin = minimumThreadNumber;
        configMax = maximumThreadNumber;
        configInc = incrementNumber;
        configTimeout = shrinkTimeout;
        configFactor = shrinkFactor;
    }

    public synchronized void start()
    {
        logger.debug( "Starting..." );

        isStopSheduled = false;

        // Init counters
        min = configMin;
        timeout = configTimeout;
        factor = configFactor;
        peak = min;

        watchdog = new Watchdog();
        watchdog.start();

        // Create minimum number of threads
        createAndStartThreadsInSync( min );
    }

    public synchronized void scheduleStop()
    {
        logger.debug( "Stopping..." );
        timeout = STOP_TIMEOUT;
        isStopSheduled = true;
    }

    public void waitForShutdown()
    {
        try
        {
            logger.debug( "Waiting for {} shutdown...", watchdog );
            if ( watchdog != null )   watchdog.join();
        }
        catch ( InterruptedException e )
        {
            logger.error( "Waiting for {} shutdown was interrupted", watchdog, e );
        }
    }

    private void createAndStartThreadsInSync( int n )
    {
        assert Thread.holdsLock( this );
        final int reserveNumber = configMax - total;
        if ( n > reserveNumber )
        {
            logger.warn( "{} new threads requested but only {} allowed, some commands will be delayed", n, reserveNumber );
        }
        n = Math.min( n, reserveNumber );

        if ( n > 0 )
        {
            total += n;
            starting += n;

            for ( int i=0; i<n; i++ )
            {
                Thread t = new PooledThread( "" + threadNameModifier + "#" + threadCounter++ );
                running.add( t );
                t.start();
            }

            logger.debug( "Enlarging by {}... {}", n, getPoolStatistics() );
        }
    }

    public void execute( final AbstractCommand cmd, final CommandExecutor executor )
    {
        Preconditions.checkNotNull( cmd, "cmd=null" );
        Preconditions.checkNotNull( executor, "executor=null" );

        synchronized( this )
        {
            if ( isStopSheduled )
            {
                logger.warn( "Trying to execute command {} though pool is stopped. Command rejected.", cmd );
                throw new IllegalStateException( "Pool is stopped - no command execution allowed" );
            }

            commandQueue.add( cmd );
            executorQueue.add( executor );
            commandsEnqueued ++;
            notify();;
        }
    }

    private String getPoolStatistics()
    {
        int dying = total - running.size();
        return "Threads total: " + total + ", free: " + free + ", starting: " + starting + ", marked to die: " + dying
          + ". Command queue size: " + commandQueue.size()
          + ". Commands total: " + commandsEnqueued + ", executed: " + commandsExecuted;
    }

    public boolean isRunning()
    {
        return watchdog != null && watchdog.isAlive();
    }

    public String getThreadNameModifier() {
        return threadNameModifier;
    }

    private final class PooledThread extends Thread
    {
        private boolean busy;
        private volatile boolean keepRunning = true;

        public PooledThread( final String name )
        {
            super( name );
            setDaemon( true );
            logger.debug( "{} created", getName() );
        }

        public void run()
        {
            boolean keepRunning = true;

            synchronized ( ThreadPool.this )
            {
                starting--;
                free++;
                busy = false;
            }

            while ( keepRunning )
            {
                // Get new command
                AbstractCommand cmd = null;
                CommandExecutor executor = null;
                synchronized(ThreadPool.this)
                {
                    while ( commandQueue.isEmpty() && !isStopSheduled )
                    {
                        try
                        {
                            ThreadPool.this.wait();
                        }
                        catch ( InterruptedException ignore )
                        {
                            logger.warn( "Waiting for new command was interrupted", ignore );
                        }
                    }

                    if (!commandQueue.isEmpty())
                    {
                        busy = true;
                        free --;

                        // Increase threads number if necessary
                        if ( !isStopSheduled
                          && ( starting + free - commandQueue.size() < 0 ) )
                        {
                            createAndStartThreadsInSync( configInc );
                        }

                        peak = Math.min( peak, free );

                        //  Get command from queue
                        cmd = (AbstractCommand) commandQueue.removeFirst();
                        executor = (CommandExecutor) executorQueue.removeFirst();
                    }

                    keepRunning = this.keepRunning;
                }

                // Execute command
                if ( busy )
                {
                    if ( cmd != null && executor != null )
                    {
                        try
                        {
                            executor.execute( cmd );
                        }
                        catch ( Throwable err )
                        {
                            logger.error( "Error while executing CMD: {}", cmd, err );
                        }
                    }
                    else
                    {
                        logger.warn( "Can't execute {} with executor {}", cmd, executor );
                    }

                    synchronized ( ThreadPool.this )
                    {
                        commandsExecuted ++;
                        busy = false;
                        free++;
                    }
                }

                if ( !keepRunning )
                {
                    synchronized ( ThreadPool.this )
                    {
                        free--;
                        total--;
                    }
                }
            }

            logger.debug( "Shutting down...");
        }
    }

    private final class Watchdog extends Thread
    {
        /*
        *  Sleep time interval during which sleeping thread can be interrupted be changing sleep timeout.
        */
        private static final int SLEEP_TIME_QUANTUM = 500;

        private final Logger logger = LoggerFactory.getLogger( ThreadPool.this.getClass().getName() + ".watchdog" );

        public Watchdog()
        {
            setName( "" + threadNameModifier + "#Watchdog" );
            setDaemon( true );
        }

        public void run()
        {
            while( true )
            {
                long now = System.currentTimeMillis();
                long sleepingStartTime = now;
                long initialTimeout = timeout;
                long timeRemaining = initialTimeout;

                while (timeRemaining > 0) {
                    try
                    {
                        Thread.sleep( Math.min( timeRemaining, SLEEP_TIME_QUANTUM ) );
                    }
                    catch ( InterruptedException ignore )
                    {
                        logger.warn( "Sleep interrupted", ignore );
                    }

                    now = System.currentTimeMillis();
                    timeRemaining -= now - sleepingStartTime;
                    sleepingStartTime = now;

                    // Proceed with immediate shrinking if timeout was decreased during sleep
                    final long timeoutsDiff = timeout - initialTimeout;
                    timeRemaining += timeoutsDiff;
                    initialTimeout += timeoutsDiff;
                }

                synchronized(ThreadPool.this)
                {
                    // Mark idle threads to die, starting from the head of the list
                    int toShrink = Math.min( (int) (peak * factor), running.size() - min );
                    peak = free;
                    if ( toShrink > 0 )
                    {
                        int j = 0;
                        for ( Iterator iterator = running.iterator(); iterator.hasNext() && j<toShrink; )
                        {
                            PooledThread thread = (PooledThread) iterator.next();
                            if ( !thread.busy )
                            {
                                logger.debug( "{} marked to die", thread );
                                thread.keepRunning = false;
                                iterator.remove();
                                j++;
                            }
                        }

                        if ( j > 0 && logger.isDebugEnabled() )
                        {
                            logger.debug( "Shrinking by {}... {}",
                                  new Object[]{j, getPoolStatistics()} );
                        }
                    }

                    // Perform final cleanup if needed
                    if ( isStopSheduled )
                    {
                        // Allow all threads to be removed
                        if ( commandQueue.isEmpty() )
                        {
                            min = 0;
                            factor = 1.0f;
                        }

                        // Notify waiting threads
                        if ( running.isEmpty() )   ThreadPool.this.notifyAll();

                        if ( total == 0 )
                        {
                            logger.debug( "Shutting down... Final state: {}", getPoolStatistics() );
                            return;
                        }
                    }
                }
            }
        }
    }
}
