/*
 * Reacts to the outcome of a command that closes several tickets at once, keeping the ticket ids
 * and the CloseTicketsCommand it was built for. On success it logs at info level through the
 * object from d._access$1300, with the ids formatted by Arrays.toString using strings[0] and 10.
 * On failure it wraps the command and the command's error in a failed Result, typed with
 * CompositTicketOperationNotAcceptedException, and passes it to notifyCloseTicketsFail on the
 * object from d._access$1200. Cancellation is not supported.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.CloseTicketsCommand;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.result.Result;
import fip.utils.core.collection.Arrays;

class CloseTicketsCallback implements com.calravik.connector.core.concurrent.CommandListener {
    /**
     * The caller's array is stored as given, not copied, so later changes made by the caller show
     * up in the success log.
     */
    final long[] ticketIds;
    /**
     * This is needed only on failure, so that the Result can name the command that caused it; the
     * ticket ids are used only in the success log.
     */
    final CloseTicketsCommand closeCommand;
    final d outer;
    private static final String[] strings = {toText(toChars("")), toText(toChars("")),
            toText(toChars(""))};

    CloseTicketsCallback(final d outer, final long[] ticketIds, final CloseTicketsCommand closeCommand) {
        this.outer = outer;
        this.ticketIds = ticketIds;
        this.closeCommand = closeCommand;
    }

    public void onSuccess(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        d._access$1300(this.outer).info(CloseTicketsCallback.strings[1], Arrays.toString(CloseTicketsCallback.strings[0], this.ticketIds, 10));
    }

    public void onCancel(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        // A cancel notification always ends in an UnsupportedOperationException, thrown back to
        // whatever delivers it.
        throw new UnsupportedOperationException(CloseTicketsCallback.strings[2]);
    }

    public void onFail(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        // The error is passed to Result.fail without a null check, unlike the single-ticket
        // callback, which tests getError() first.
        d._access$1200(this.outer).notifyCloseTicketsFail(Result.fail(this.closeCommand, future.getError(), CompositTicketOperationNotAcceptedException.class));
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '$';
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
                    key = 'D';
                    break;
                }
                case 1: {
                    key = '[';
                    break;
                }
                case 2: {
                    key = '\u001f';
                    break;
                }
                case 3: {
                    key = '\u0011';
                    break;
                }
                default: {
                    key = '$';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}
