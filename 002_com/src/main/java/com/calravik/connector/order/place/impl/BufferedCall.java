package com.calravik.connector.order.place.impl;

/**
 * A call buffered in an aU dispatcher until SchedulerThread takes it.
 */
class BufferedCall {
    volatile boolean submitted;
    volatile boolean canceled;

    boolean isCanceled() {
        return canceled;
    }
}
