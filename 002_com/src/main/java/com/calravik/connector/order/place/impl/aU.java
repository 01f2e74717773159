package com.calravik.connector.order.place.impl;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A request dispatcher as SchedulerThread reads it: the buffered calls, the calls in flight and the
 * credit granted per period, which the thread spends on the buffered calls.
 */
class aU {
    final List<BufferedCall> calls = new LinkedList<BufferedCall>();
    final Set<BufferedCall> inFlightCalls = new HashSet<BufferedCall>();
    long habId;
    Object paramValue;
    int credit;
    int initialCreditPerPeriod;
    float quota = 1.0f;
    int ongoingCount;
    int completionCount;
    long minDelayBetweenRequest;
    boolean active;

    long getMinDelayBetweenRequest() {
        return minDelayBetweenRequest;
    }

    boolean isActive() {
        return active;
    }
}
