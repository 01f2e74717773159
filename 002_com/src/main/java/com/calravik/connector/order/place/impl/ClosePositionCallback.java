/*
 * Reacts to the outcome of a close-position command. On success it writes an info entry with the
 * account id and currency pair through the object the owner's accessor returns. On a failure that
 * carries an error, it passes the command and that error to the owner's fail notifier.
 * Cancellation is rejected with an exception. The fields are set once in the constructor and only
 * read by the three handlers.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.command.ClosePositionCommand;

class ClosePositionCallback implements com.calravik.connector.core.concurrent.CommandListener
{
    final long accountId;
    final CurrencyPair currencyPair;
    /**
     * Handed back unchanged in the failure notification; account id and pair appear only in the
     * success entry.
     */
    final ClosePositionCommand closePositionCommand;
    final d owner;

    /**
     * Index 0 is the cancel exception text and index 1 the success entry text; both are built
     * during class initialization.
     */
    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
    };

    ClosePositionCallback(d owner, long accountId, CurrencyPair currencyPair, ClosePositionCommand closePositionCommand)
    {
        this.owner              = owner;
        this.accountId          = accountId;
        this.currencyPair       = currencyPair;
        this.closePositionCommand = closePositionCommand;
    }

    @Override
    public void onCancel(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        // Any cancellation ends in an UnsupportedOperationException thrown to whatever invokes
        // this listener, and no notification is sent.
        throw new UnsupportedOperationException(messages[0]);
    }

    @Override
    public void onFail(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        // A failure whose error is null is dropped without any notification.
        if (future.getError() != null)
            d._access$1200(this.owner).notifyClosePositionFail(closePositionCommand, future.getError());
    }

    @Override
    public void onSuccess(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        d._access$1100(this.owner).info(messages[1], accountId, currencyPair);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        // A one-character array gets its first character XORed here, on top of the key that decode
        // applies.
        if (chars.length < 2) {
            chars[0] ^= 0x7e;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        // Each character is XORed with the key picked by its index modulo 5, so index 7 uses the
        // case 2 key and index 9 the default.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 96; break;
                case 1: key = 81; break;
                case 2: key = 102; break;
                case 3: key = 102; break;
                default: key = 126; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal texts share one String object.
        return new String(chars).intern();
    }
}
