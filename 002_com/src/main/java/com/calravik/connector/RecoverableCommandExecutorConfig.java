package com.calravik.connector;

public interface RecoverableCommandExecutorConfig {
    /**
     * Count of retries before give up.
     *
     * @return number of retries, with <code>0</code> means only one execution without retry
     */
    int getTryLimit();

    /**
     * Timeout between two retries
     *
     * @return timeout in ms
     */
    long getRetryTimeout();
}
