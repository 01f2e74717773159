/*
 * Cancels a single order that is identified by an external order id, and sends a cancel-request id
 * with it, as an OrderManagementCall. Both strings are fixed at construction and passed to the
 * service unchanged. toString reports them behind two labels that are built when the class loads.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.excp.OrderNotAccessibleException;

import java.rmi.RemoteException;

final class CancelOrderByExternalId extends OrderManagementCall {

    private final String cancelRequestId;
    private final String externalOrderId;

    CancelOrderByExternalId(TransportProxy tmsProxy, String cancelRequestId, String externalOrderId,
                                    CommandListener executorService) {
        super(tmsProxy, executorService);
        this.cancelRequestId = cancelRequestId;
        this.externalOrderId = externalOrderId;
    }

    protected void doCallImpl(OrderManagement orderManagement) throws OrderNotAccessibleException, RemoteException {
        // The cancel-request id goes first. Neither declared exception is caught, so each one
        // leaves doCallImpl as it was thrown.
        orderManagement.cancelOrder(cancelRequestId, externalOrderId);
    }

    public String toString() {
        // labels[1] comes before the cancel-request id and labels[0] before the external id, which
        // is the reverse of their order in the array.
        return super.toString() + labels[1] + cancelRequestId + labels[0] + externalOrderId;
    }

    private static final String[] labels = {
            decode(toChars("")),
            decode(toChars(""))
    };

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        // A one-character array is XORed with 0x3d here and with 24 (0x18) by decode at index 0, a
        // combined XOR of 0x25.
        if (chars.length < 2) {
            chars[0] ^= 0x3d;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // Indices 0 and 5 share key 24 because both leave remainder 0.
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
