/*
 * Applies each RateControlChangeMessage passed to it by MarketMakerFacade's message listener to
 * the facade's rate control cache. The cache field is read again for every message, so a cache
 * assigned after this listener was created is still used. If the field is still null, the
 * message's params are dropped and a fixed error text is logged.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.ObjectMessageListener;

import fip.mmaker.common.op.RateControlChangeMessage;

import java.util.Arrays;

class RateControlChangeListener implements ObjectMessageListener.ObjectListener<RateControlChangeMessage> {

    /**
     * Package-private access to the facade lets this class read its package-private
     * rateControlParamsCache field directly.
     */
    final MarketMakerFacade facade;
    /**
     * Set once in the static initializer and logged whenever a message arrives with no cache set.
     */
    private static final String errorMessage;

    RateControlChangeListener(MarketMakerFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onObjectMessage(RateControlChangeMessage message) {

        // The volatile field is read twice: once for the null check and once for the update. Both
        // reads return the same object unless another thread reassigns the field in between.
        if (facade.rateControlParamsCache != null) {
            // The params array is wrapped as a fixed-size list, not copied, before being handed to
            // the cache.
            facade.rateControlParamsCache.update(Arrays.asList(message.getRateControlParams()));
        } else {
            MarketMakerFacade.logger.error(errorMessage);
        }
    }

    // decoder
    private static char[] decodeChars(String xorString) {
        // Converts the literal to a char array. A single char has its first char XORed with a
        // fixed char.
        char[] chars1 = xorString.toCharArray();
        if (chars1.length < 2)
            chars1[0] ^= '2';
        return chars1;
    }

    private static String decodeString(char[] strngArray) {
        // Changes the array in place, XORing each char with one of five constants chosen by its
        // index mod 5, then interns the result.
        int lngth = strngArray.length;
        for (int idx = 0; lngth > idx; idx++) {
            lngth = strngArray.length;
            char[] charNxtArr = strngArray;
            int oidx = idx;
            char xorChar = charNxtArr[oidx];
            char xorOperand;
            switch (idx % 5) {
                case 0:
                    xorOperand = 15;
                    break;
                case 1:
                    xorOperand = 88;
                    break;
                case 2:
                    xorOperand = 113;
                    break;
                case 3:
                    xorOperand = 78;
                    break;
                default:
                    xorOperand = 50;
                    break;
            }
            charNxtArr[oidx] = (char) (xorChar ^ xorOperand);
            strngArray = charNxtArr;
        }
        return new String(strngArray).intern();
    }

    static {
        // Runs once when the class loads, so the error text is ready before any message can be
        // handled.
        errorMessage = decodeString(decodeChars(""));
    }
}
