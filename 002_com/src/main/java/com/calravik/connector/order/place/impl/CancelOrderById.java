/*
 * Cancels one order by its numeric id as an OrderManagementCall. The request id plays no part in
 * the service call and appears only in toString, which shows both values behind two labels made
 * when the class loads.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

class CancelOrderById extends OrderManagementCall {

    private final String requestId;
    private final long orderId;

    CancelOrderById(TransportProxy tmsProxy, String requestId, long orderId, CommandListener executorService) {
        super(tmsProxy, executorService);
        this.requestId = requestId;
        this.orderId = orderId;
    }

    protected void doCallImpl(OrderManagement orderManagement) throws Throwable {
        // Only orderId is sent, and any Throwable from the service leaves this method unchanged.
        orderManagement.cancelOrder(orderId);
    }

    public String toString() {
        // labels[1] comes before orderId and labels[0] before requestId.
        return super.toString() + labels[1] + orderId + labels[0] + requestId;
    }

    private static final String[] labels = {
            decode(toChars("")),
            decode(toChars(""))
    };

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        // For a one-character array, decode undoes this 0x6a XOR because its key for index 0 is
        // also 106 (0x6a), so the character comes back as it was.
        if (chars.length < 2) {
            chars[0] ^= 0x6a;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // Key 106 is used at remainders 0, 3 and 4, key 121 at 1 and key 63 at 2.
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
