package com.calravik.connector;

/**
 * Thread pool configuration.
 */
public interface ThreadPoolConfig {
    /**
     * @return minimum threads in pool.
     */
    int getMinimumThreadNumber();
    
    /**
     * @return maximum threads in pool.
     */
    int getMaximumThreadNumber();
    
    /**
     * @return number of threads that will be created at once if all pool threads are busy.
     */
    int getIncrementNumber();
    
    /**
     * @return timeout in ms that indicates how long unused thread can await new job.
     * If no new jobs in this timeout the thread gets destroyed.
     */
    long getShrinkTimeout();
    
    /**
     * @return shrink factor [0..1] that indicates how much threads can currently wait until decreasing start.
     */
    float getShrinkFactor();
}
