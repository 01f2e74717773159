/*
 * Keeps a thread-safe list of rollover rate change listeners and hands each of them the full
 * collection of current rates when notified.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.rollover.RolloverRateChangeListener;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class RolloverRateListeners {
    /**
     * Iteration in notifyObservers works on a copy-on-write snapshot, so listeners may register or
     * unregister from another thread, or from inside a callback, without disturbing the pass in
     * progress.
     */
    private CopyOnWriteArrayList<RolloverRateChangeListener> listeners =
            new CopyOnWriteArrayList<RolloverRateChangeListener>();

    public void notifyObservers(Collection<RolloverRate> rolloverRates) {
        // Every listener receives the same collection instance, and an exception from one listener
        // ends the pass for the rest.
        for (RolloverRateChangeListener listener : listeners) {
            listener.onRolloverRateChange(rolloverRates);
        }
    }

    public void addRolloverRateChangeListener(RolloverRateChangeListener listener) {
        // A null listener is rejected with a NullPointerException; duplicates are accepted and are
        // notified once per registration.
        Preconditions.checkNotNull(listener, "Can't add null listener");
        listeners.add(listener);
    }

    public void removeRolloverRateChangeListener(RolloverRateChangeListener listener) {
        listeners.remove(listener);
    }


}
