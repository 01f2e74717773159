/*
 * Turns a JMS ObjectMessage that carries an account into an AccountCurrencyPairRollover and
 * notifies the owner's rollover observers. The currency pair id and the rollover amount come from
 * two message properties, and the pair is resolved through the owner's wmMakerFacade. A message
 * without the property checked first is only logged at debug level. The boolean result tells the
 * caller whether the message was handled without error.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.rollover.common.AccountCurrencyPairRollover;

import fip.accounts.common.IAccount;

import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Forwards account rollover updates received over JMS to the rollover observers.
 */
class AccountRolloverMessageListener implements ShiftingMessageListener {

    final RolloverServerListener owner;
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    /**
     * Private; other package code goes through the constructor with the Void marker, which ignores
     * the marker.
     */
    private AccountRolloverMessageListener(RolloverServerListener owner) {
        this.owner = owner;
    }

    AccountRolloverMessageListener(RolloverServerListener owner, Void marker) {
        this(owner);
    }

    @Override
    public boolean onMessage(Message message) {
        try {
            // A message that is not an ObjectMessage, or whose object is not an IAccount, throws
            // ClassCastException. The catch below turns that into an error log and a false return.
            ObjectMessage objectMessage = (ObjectMessage)message;
            IAccount account = (IAccount) objectMessage.getObject();
            // Presence is tested with strings[2], while the values are read with strings[0] and
            // strings[1].
            if (objectMessage.propertyExists(strings[2])) {
                long cpId = objectMessage.getLongProperty(strings[0]);
                double rollover = objectMessage.getDoubleProperty(strings[1]);
                AccountCurrencyPairRollover rolloverAlert = new AccountCurrencyPairRollover(account.getAccountId(), owner.wmMakerFacade.getCurrencyPair(cpId),
                        rollover);
                owner.rolloverListeners.notifyObservers(rolloverAlert);
            } else {
                RolloverServerListener.logger.debug(strings[3], objectMessage);
            }
            // Returns true both when observers were notified and when the message was only logged
            // at debug level.
            return true;
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            RolloverServerListener.logger.error(e.getMessage());
        }
        return false;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x4e;
        return chars;
    }

    private static String decode(char[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] ^= i % 5 == 0 ? 45 : i % 5 == 1 ? 100 : i % 5 == 2 ? 17 : i % 5 == 3 ? 34 : 78;
        }
        return new String(array).intern();
    }
}
