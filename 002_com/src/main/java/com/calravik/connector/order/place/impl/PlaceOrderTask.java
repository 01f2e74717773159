/*
 * Task that asks the OrderManagement proxy to place one order, taking the order parameters and the
 * command id from the PlaceOrderCommand it holds. The transport and the result handler go to the
 * superclass.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.PlaceOrderCommand;

/**
 * The order placement task.
 */
public final class PlaceOrderTask extends OrderManagementCall {
    private final PlaceOrderCommand command;

    /**
     * Creates the task for specified transport with provided information.
     *
     * @param transport        the transport proxy.
     * @param placeOrderCommand      the command.
     * @param result          the result handler.
     */
    public PlaceOrderTask(TransportProxy transport, PlaceOrderCommand placeOrderCommand, CommandListener result) {
        super(transport, result);
        command = placeOrderCommand;
    }

    @Override
	protected void doCallImpl(OrderManagement proxy) throws Throwable {
        // Both values are read from the command when the call runs, not at construction, so they
        // reflect the command's state at that moment.
        proxy.placeOrder(command.getOrderParams(), command.getCommandId());
    }

    @Override
    public String toString() {
        // Shows only the external order id of the params, after the superclass text and TEXT,
        // rather than the whole command.
        return super.toString() + TEXT + command.getOrderParams().getExternalOrderId();
    }

    /**
     * Built once when the class is initialised, by passing the output of toChars through decode.
     */
    private static final String TEXT = decode(toChars(""));
    private static char[] toChars(String str) {
        char[] result = str.toCharArray();
        if (result.length < 2)
            result[0] ^= 'w';
        return result;
    }
     
    /**
     * Each char is XORed in place with a key chosen by its index mod 5, so the chars at 0 and 5
     * share a key. The result is wrapped in a String and interned.
     */
    private static String decode(final char[] cmask) {
        final int len = cmask.length;
        int i = 0;
        char[] buffer = cmask;
        while (len > i) {
            char[] chars = buffer;
            int index = i;
            char current = chars[index];
            char key;
            switch (i%5) {
            case 0:
                key = 48;
                break;
            case 1:
                key = 22;
                break;
            case 2:
                key = 87;
                break;
            case 3:
                key = 5;
                break;
            default:
                key = 119;
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}
