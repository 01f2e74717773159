/*
 * Keeps a thread-safe list of rollover charge listeners and hands each incoming Rollover to them
 * in registration order.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.rollover.Rollover;
import com.calravik.connector.rollover.RolloverChargeListener;
import com.google.common.base.Preconditions;

import java.util.concurrent.CopyOnWriteArrayList;

public class RolloverListeners {

    /**
     * notifyObservers iterates a copy-on-write snapshot, so a listener added or removed during a
     * notification takes effect only from the next one.
     */
    private CopyOnWriteArrayList<RolloverChargeListener> listeners = new CopyOnWriteArrayList<RolloverChargeListener>();

    public void notifyObservers(Rollover rollover) {
        // A listener that throws stops this loop and the exception reaches the caller, so the
        // listeners after it miss that rollover.
        for (RolloverChargeListener listener : listeners) {
            listener.onNewRolloverCharged(rollover);
        }
    }

    public void addRolloverChargeListener(RolloverChargeListener listener) {
        Preconditions.checkNotNull(listener, "Can't add null listener");
        // Duplicates are not filtered, so a listener added twice is notified twice and needs two
        // removals.
        listeners.add(listener);
    }

    public void removeRolloverChargeListener(RolloverChargeListener listener) {
        listeners.remove(listener);
    }
}
