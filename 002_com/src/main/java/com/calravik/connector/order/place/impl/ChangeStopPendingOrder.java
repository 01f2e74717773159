/*
 * Modifies a stop-pending order as a ModifyOrderCall by passing a ChangeStopPendingOrderCommand to
 * the order-management service. modifyImpl sends the command and returns the resulting order.
 * getOrderId takes the id from that same command, so the two hooks cannot disagree. toString
 * appends a label built at class load and the command.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;

public final class ChangeStopPendingOrder extends ModifyOrderCall {

    private final ChangeStopPendingOrderCommand changeStopPendingOrderCommand;

    public ChangeStopPendingOrder(TransportProxy tmsProxy,
                                  ChangeStopPendingOrderCommand changeStopPendingOrderCommand,
                                  CommandListener executorService) {
        super(tmsProxy, executorService);
        this.changeStopPendingOrderCommand = changeStopPendingOrderCommand;
    }

    protected Order modifyImpl(OrderManagement orderManagement) throws Throwable {
        // Selects the modifyOrder overload for the stop-pending command. The order is returned
        // unchanged, and any Throwable passes straight up.
        Order order = orderManagement.modifyOrder(changeStopPendingOrderCommand);
        return order;
    }

    protected long getOrderId() {
        // Derived from the command rather than stored separately, so it matches the order being
        // modified.
        return changeStopPendingOrderCommand.getOrderId();
    }

    public String toString() {
        // The command's own toString gives the detail.
        return super.toString() + label + changeStopPendingOrderCommand;
    }

    private static final String label = decode(toChars(""));

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets 0x47 here and 113 (0x71) from decode at index 0, a
            // combined XOR of 0x36.
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // The default key 71 equals the 0x47 used in toChars. Index 3, for example, uses 75.
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
