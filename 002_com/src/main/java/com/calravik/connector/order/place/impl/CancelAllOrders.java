/*
 * Cancels all orders of one account through the order-management service as an
 * OrderManagementCall, and keeps the per-order results the service returns. The constructor passes
 * the transport proxy and listener to the superclass and keeps the account and request ids.
 * doCallImpl runs the cancellation and stores its outcome in a volatile field that getResults
 * reads. toString joins the superclass text, the two ids and two labels that are built once when
 * the class loads.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.result.Result;

import java.util.Collection;

public class CancelAllOrders extends OrderManagementCall {

    private final long accountId;
    private final String requestId;

    CancelAllOrders(TransportProxy tmsProxy, long accountId, String requestId, CommandListener executorService) {
        super(tmsProxy, executorService);
        this.accountId = accountId;
        this.requestId = requestId;
    }

    protected void doCallImpl(OrderManagement orderManagement)
            throws Throwable {
        // Only accountId goes to the service. The assignment replaces any earlier collection, and
        // the field stays null until this line has finished.
        results = orderManagement.cancelAllOrders(accountId);
    }

    public String toString() {
        return super.toString() + labels[0] + accountId + labels[1] + requestId;
    }

    /**
     * Volatile, so a thread other than the one that ran doCallImpl sees the stored collection once
     * it has been written.
     */
    private volatile Collection<Result<Long, Boolean, Exception>> results;

    public Collection<Result<Long, Boolean, Exception>> getResults() {
        return results;
    }

    /**
     * Built once at class load. toString puts labels[0] before accountId and labels[1] before
     * requestId.
     */
    private static final String[] labels = {
            decode(toChars("")),
            decode(toChars(""))
    };

    private static char[] toChars(String value) {
        final char[] chars = value.toCharArray();
        // A one-character array gets 0x68 here and 72 (0x48) from decode's key for index 0, a
        // combined XOR of 0x20.
        if (chars.length < 2) {
            chars[0] ^= 0x68;
        }
        return chars;
    }

    // XORs each character with a key cycling over five values
    private static String decode(char[] values) {
        final char[] chars;
        int n = (chars = values).length;
        for (int i = 0; i < n; i++) {
            int key;
            // Index 7, for example, gives 7 % 5 = 2 and so key 110.
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The XOR changes the caller's array in place; intern then returns the pooled instance of
        // the resulting string.
        return new String(chars).intern();
    }
}
