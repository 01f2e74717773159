/*
 * Keeps a copy-on-write list of rollover charge listeners and passes each new Rollover to them in
 * registration order. Registration rejects null through a Guava precondition. Removing a listener
 * that was never added leaves the list unchanged. When RolloverServerListener.flag is nonzero,
 * only the first listener is notified.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.rollover.Rollover;
import com.calravik.connector.rollover.RolloverChargeListener;
import com.google.common.base.Preconditions;

import java.util.concurrent.CopyOnWriteArrayList;

public class RolloverChargeListeners {

    /**
     * Iteration walks a snapshot, so listeners added or removed during a notification do not
     * disturb the loop or raise ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<RolloverChargeListener> listeners = new CopyOnWriteArrayList<RolloverChargeListener>();
    private static final String LISTENER_NULL_MESSAGE = decode(prepare(""));

    public void notifyObservers(Rollover rolloverRate) {
        // The flag is read once per call, so a change during the loop does not affect the current
        // notification.
        boolean j = RolloverServerListener.flag != 0;
            
        for (RolloverChargeListener rolloverRateChangeListener : listeners) {
            rolloverRateChangeListener.onNewRolloverCharged(rolloverRate);
            if (j) {
                break;
            }
        }
    }

    public void addRolloverChargeListener(RolloverChargeListener rolloverChargeListener) {
        Preconditions.checkNotNull(rolloverChargeListener, LISTENER_NULL_MESSAGE);
        listeners.add(rolloverChargeListener);
    }

    public void removeRolloverChargeListener(RolloverChargeListener rolloverChargeListener) {
        listeners.remove(rolloverChargeListener);
    }

    private static char[] prepare(String value) {
        char[] result = value.toCharArray();
        if(result.length < 2) result[0] ^= 0x21;
        return result;
    }

    private static String decode(char[] pool) {
        for(int i=0, length; i < (length=pool.length); i++)
            pool[i] ^= (i%5==0)? 1: (i%5==1)? 19: (i%5==2)? 86: (i%5==3)? 84: 33;
        return new String(pool).intern();
    }
}
