/*
 * Wraps a close-all-tickets-by-counterparty command as an order management call. It passes the
 * command's account id, counterparty id and command id to the backend. toString appends a tag
 * built by decode then prepare at class initialisation, followed by the command.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.CloseAllTicketsByCpCommand;

public final class CloseAllTicketsByCpOperation extends OrderManagementCall {
    private final CloseAllTicketsByCpCommand command;
    /**
     * Computed once per class load by running decode and then prepare on the given literal.
     */
    private final static String TAG = prepare(decode(""));

    public CloseAllTicketsByCpOperation(TransportProxy proxy,
                                        CloseAllTicketsByCpCommand command,
                                        CommandListener executor) {
        super(proxy, executor);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement backend) throws Throwable {
        // The counterparty id is what separates this call from the plain close-all-tickets
        // overload.
        backend.closeAllTickets(command.getAccountId(), command.getCpId(), command.getCommandId());
    }

    @Override
    public String toString() {
        return super.toString() + TAG + command;
    }

    // first step of the tag decoding: single-char strings get an extra xor
    private static char[] decode(String s) {
        // For input shorter than two characters, the element at index 0 is XORed with 0x1c. Longer
        // input passes through unchanged, so prepare gets the raw characters.
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1c;
        }
        return chars;
    }

    // second step of the tag decoding: rolling five-value xor key
    private static String prepare(char[] chars) {
        // Each character is XORed with one of five keys picked by index mod 5. For example, index
        // 6 gives 6 % 5 = 1, so key 18, and the cycle starts again every five characters. The
        // result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
