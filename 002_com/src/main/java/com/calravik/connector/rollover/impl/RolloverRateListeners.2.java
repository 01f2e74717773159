package com.calravik.connector.rollover.impl;

import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.rollover.RolloverRateChangeListener;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class RolloverRateListeners {

    private CopyOnWriteArrayList<RolloverRateChangeListener> listeners = new CopyOnWriteArrayList<RolloverRateChangeListener>();
    private static final String LISTENER_NULL_MESSAGE = decode(prepare(""));

    public void notifyObservers(Collection<RolloverRate> rolloverRates) {
        boolean j = RolloverServerListener.flag != 0;
            
        for (RolloverRateChangeListener rolloverRateChangeListener : listeners) {
            rolloverRateChangeListener.onRolloverRateChange(rolloverRates);
            if (j) {
                break;
            }
        }
    }

    public void addRolloverRateChangeListener(RolloverRateChangeListener rolloverRateChangeListener) {
        Preconditions.checkNotNull(rolloverRateChangeListener, LISTENER_NULL_MESSAGE);
        listeners.add(rolloverRateChangeListener);
    }

    public void removeRolloverRateChangeListener(RolloverRateChangeListener rolloverRateChangeListener) {
        listeners.remove(rolloverRateChangeListener);
    }

    private static char[] prepare(String value) {
        char[] result = value.toCharArray();
        if(result.length < 2) result[0] ^= 0x2c;
        return result;
    }

    private static String decode(char[] pool) {
        for(int i=0, length; i < (length=pool.length); i++)
            pool[i] ^= (i%5==0)? 111: (i%5==1)? 82: (i%5==2)? 47: (i%5==3)? 87: 44;
        return new String(pool).intern();
    }
}
