/*
 * Handles the outcome of one ChangeTicketCommand. Success makes an info call and failure an error
 * call, each with the command as argument, on the object that the static d accessors return for
 * outer. A cancel is not supported and throws UnsupportedOperationException to whoever invokes
 * onCancel. The message texts come from the strings table built once at class load.
 */
package com.calravik.connector.order.place.impl;

import fip.ordprocessing.common.ticket.ChangeTicketCommand;

class ChangeTicketCallback implements com.calravik.connector.core.concurrent.CommandListener {
    /**
     * Used only as the argument of the log calls; this class never reads or changes it.
     */
    final ChangeTicketCommand changeTicketCommand;
    final d outer;
    private static final String[] strings = {toText(toChars("")),
            toText(toChars("")),
            toText(toChars(""))};

    ChangeTicketCallback(final d outer, final ChangeTicketCommand changeTicketCommand) {
        this.outer = outer;
        this.changeTicketCommand = changeTicketCommand;
    }

    public void onSuccess(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        // The future argument is not read; the command given to the constructor is what is
        // reported.
        d._access$1600(this.outer).info(ChangeTicketCallback.strings[2], this.changeTicketCommand);
    }

    public void onCancel(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        // Throws rather than ignoring the call, so a cancel reaching this listener surfaces as an
        // exception in the caller.
        throw new UnsupportedOperationException(ChangeTicketCallback.strings[1]);
    }

    public void onFail(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        d._access$1700(this.outer).error(ChangeTicketCallback.strings[0], this.changeTicketCommand);
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '.';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = 'k';
                    break;
                }
                case 1: {
                    key = 'k';
                    break;
                }
                case 2: {
                    key = 'D';
                    break;
                }
                case 3: {
                    key = 'G';
                    break;
                }
                default: {
                    key = '.';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}
