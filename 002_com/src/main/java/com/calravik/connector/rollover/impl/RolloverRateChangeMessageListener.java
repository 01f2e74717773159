/*
 * Handles JMS messages for one market maker. Each message carries a boolean property; when it is
 * true, the code fetches that market maker's rollover rates from the owner's rolloverProvider and
 * passes the whole collection to the rollover rate observers.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.core.ShiftingMessageListener;

import java.util.Collection;

import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Reloads the rollover rates of a market maker when a message flags them as changed.
 */
class RolloverRateChangeMessageListener implements ShiftingMessageListener {

    final RolloverServerListener owner;
    /**
     * Fixed at construction, so every reload asks only for this market maker's rates.
     */
    private final long marketMakerId;

    private static final String propertyName = decode(toChars(""));

    private RolloverRateChangeMessageListener(RolloverServerListener owner, long marketMakerId) {
        this.owner = owner;
        this.marketMakerId = marketMakerId;
    }

    RolloverRateChangeMessageListener(RolloverServerListener owner, long marketMakerId, Void marker) {
        this(owner, marketMakerId);
    }

    @Override
    public boolean onMessage(Message message) {
        try {
            ObjectMessage objectMessage = (ObjectMessage)message;
            // Under JMS property conversion a missing boolean property reads as false, so such a
            // message returns true without reloading anything.
            boolean invalidate = objectMessage.getBooleanProperty(propertyName);
            if (invalidate) {
                Collection rates = owner.rolloverProvider.getRolloverRates(marketMakerId);
                owner.rolloverRateListeners.notifyObservers(rates);
            }
        } catch (Exception ex) {
            // Any failure is logged with its message only and returns false. This includes a
            // message that is not an ObjectMessage and an error from the provider or the
            // observers.
            RolloverServerListener.logger.error(ex.getMessage());
            return false;
        }
        return true;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x64;
        return chars;
    }

    private static String decode(char[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] ^= i % 5 == 0 ? 121 : i % 5 == 1 ? 66 : i % 5 == 2 ? 86 : i % 5 == 3 ? 75 : 100;
        }
        return new String(array).intern();
    }
}
