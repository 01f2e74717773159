/*
 * Reports a failed close-ticket-by-another command to listeners. The constructor keeps the
 * command. When the command fails, onFail reads the account id, the target ticket id and the
 * closing ticket id from it, and builds a reason string from a fixed prefix followed by the
 * error's toString. It passes all four values to notifyCloseTicketByAnotherFailed on the object
 * d._access$1200 returns for the owner.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.connector.core.concurrent.AbstractCommand;

import fip.orders.common.command.CloseTicketByAnotherCommand;

class CloseTicketByAnotherFailHandler extends CommandListenerAdapter {
    /**
     * Built once at class load by running prepare and then decode over a literal, and prepended to
     * every reason string.
     */
    private static final String prefix = decode(prepare(""));

    final d owner;
    private final CloseTicketByAnotherCommand closeTicketCommand;

    CloseTicketByAnotherFailHandler(
            final d owner,
            final CloseTicketByAnotherCommand closeTicketCommand) {
        this.owner = owner;
        this.closeTicketCommand = closeTicketCommand;
    }

    CloseTicketByAnotherFailHandler(
            final d owner,
            final CloseTicketByAnotherCommand closeTicketCommand,
            final ClosePositionCallback marker) {
        this(owner, closeTicketCommand);
    }

    @Override
    public void onFail(final AbstractCommand result) {
        final Throwable error = result.getError();
        // A failure reported with a null error produces no notification at all.
        if (error != null) {
            final long accountId = this.closeTicketCommand.getAccountId();
            final long ticketByAnotherId = this.closeTicketCommand.getTicketIdTarget();
            // getTicketIdBy supplies the master ticket id, while getTicketIdTarget supplies the id
            // passed as the by-another ticket.
            final long masterTicketId =
                    this.closeTicketCommand.getTicketIdBy();
            final String reason = prefix + error.toString();
            d._access$1200(this.owner).notifyCloseTicketByAnotherFailed(
                    accountId, ticketByAnotherId, masterTicketId, reason);
        }
    }

    // Decodes the obfuscated string constant.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        // When the array holds fewer than two characters, its first character also gets an extra
        // XOR with a fixed value before decode runs.
        if (chars.length < 2) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }

    /**
     * Each character is XORed with a key that cycles through five values by index modulo 5, so
     * indexes 0 and 5 share a key. The resulting string is interned.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
