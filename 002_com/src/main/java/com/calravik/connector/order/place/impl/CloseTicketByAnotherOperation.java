/*
 * Wraps a command that closes one ticket against another as an order management call. It sends the
 * target ticket id, the closing ticket id and the command id to the backend. toString appends a
 * tag built once by decode then prepare, followed by the command.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.CloseTicketByAnotherCommand;

public final class CloseTicketByAnotherOperation extends OrderManagementCall {
    private final CloseTicketByAnotherCommand command;
    /**
     * Built once at class initialisation, from the literal run through decode and then prepare.
     */
    private final static String TAG  = prepare(decode(""));

    public CloseTicketByAnotherOperation(TransportProxy proxy,
                                         CloseTicketByAnotherCommand command,
                                         CommandListener executor) {
        super(proxy, executor);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement backend) throws Throwable {
        // The target ticket is passed first and the ticket it is closed by second; swapping them
        // changes which ticket is treated as the target.
        backend.closeTicketByAnother(command.getTicketIdTarget(), command.getTicketIdBy(), command.getCommandId());
    }

    @Override
    public String toString() {
        return super.toString() + TAG + command;
    }

    // first step of the tag decoding: single-char strings get an extra xor
    private static char[] decode(String s) {
        // Input shorter than two characters has the element at index 0 XORed with 0x49. Anything
        // longer comes back unchanged as a character array.
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x49;
        }
        return chars;
    }

    // second step of the tag decoding: rolling five-value xor key
    private static String prepare(char[] chars) {
        // Each position is XORed with the key for index mod 5. For example, index 4 falls to the
        // default branch and uses 73, while index 5 wraps back to 111. The string is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
