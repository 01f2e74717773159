/*
 * Immutable holder of a try limit and the pause between retries in milliseconds. PropertiesConfig
 * fills it in, and the getters return the values unchanged.
 */
package com.calravik.connector;

class RecoverableCommandExecutorConfigImpl implements RecoverableCommandExecutorConfig {
    private final int maxRetries;
    private final long retryTimeount;

    public RecoverableCommandExecutorConfigImpl(int maxRetries, long retryTimeount) {
        this.maxRetries = maxRetries;
        this.retryTimeount = retryTimeount;
    }

    @Override
    public int getTryLimit() {
        return maxRetries;
    }

    @Override
    public long getRetryTimeout() {
        return retryTimeount;
    }
}
