/*
 * Modifies a limit-pending order as a ModifyOrderCall by passing a ChangeLimitPendingOrderCommand
 * to the order-management service. The stored command both supplies the order id that getOrderId
 * reports and is sent whole by modifyImpl, which returns the order the service gives back.
 * toString adds one label built at class load and the command.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;

public final class ChangeLimitPendingOrder extends ModifyOrderCall {

    private final ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand;

    public ChangeLimitPendingOrder(TransportProxy tmsProxy,
                                   ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand,
                                   CommandListener executorService) {
        super(tmsProxy, executorService);
        this.changeLimitPendingOrderCommand = changeLimitPendingOrderCommand;
    }

    protected Order modifyImpl(OrderManagement orderManagement) throws Throwable {
        // This calls the modifyOrder overload for the limit-pending command type. The returned
        // order is passed on as it is, and exceptions are not caught.
        Order order = orderManagement.modifyOrder(changeLimitPendingOrderCommand);
        return order;
    }

    protected long getOrderId() {
        // Kept in step with modifyImpl because both read the same final command.
        return changeLimitPendingOrderCommand.getOrderId();
    }

    public String toString() {
        // The command's own toString supplies the detail after the label.
        return super.toString() + label + changeLimitPendingOrderCommand;
    }

    private static final String label = decode(toChars(""));

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets 0x6e here and 101 (0x65) from decode at index 0, a
            // combined XOR of 0x0b.
            chars[0] ^= 0x6e;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // Index 9 gives 9 % 5 = 4, so the default key 110 is used, the same value as 0x6e in
            // toChars.
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
