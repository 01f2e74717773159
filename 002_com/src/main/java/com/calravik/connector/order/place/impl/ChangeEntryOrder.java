/*
 * Modifies an entry order as a ModifyOrderCall by passing a ChangeEntryOrderCommand to the
 * order-management service. modifyImpl returns the order the service sends back. getOrderId reads
 * the target id from the same command, so both hooks refer to one order. toString appends a single
 * label built at class load and the command itself.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;

public final class ChangeEntryOrder extends ModifyOrderCall {

    private final ChangeEntryOrderCommand changeEntryOrderCommand;

    public ChangeEntryOrder(TransportProxy tmsProxy,
                            ChangeEntryOrderCommand changeEntryOrderCommand,
                            CommandListener executorService) {
        super(tmsProxy, executorService);
        this.changeEntryOrderCommand = changeEntryOrderCommand;
    }

    @Override
    protected Order modifyImpl(OrderManagement orderManagement) throws Throwable {
        // The service's order is returned as it comes, with no check or copy, and any Throwable
        // passes straight through.
        Order modifiedOrder = orderManagement.modifyOrder(changeEntryOrderCommand);
        return modifiedOrder;
    }

    @Override
    protected long getOrderId() {
        // Read from the command each time, so it always matches what modifyImpl sends.
        return changeEntryOrderCommand.getOrderId();
    }

    public String toString() {
        // The detail comes from the command's own toString.
        return super.toString() + label + changeEntryOrderCommand;
    }

    private static final String label = decode(toChars(""));

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        // A one-character array gets 0x22 here and 99 (0x63) from decode at index 0, a combined
        // XOR of 0x41.
        if (chars.length < 2) {
            chars[0] ^= 0x22;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // Remainders 0 to 4 select 99, 69, 79, 64 and 34 in turn. Index 6, for example, uses
            // 69.
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
