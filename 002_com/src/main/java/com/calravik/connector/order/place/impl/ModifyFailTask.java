/*
 * Fans a modify failure out to a list of order listeners: execute calls onModifyFail on each
 * element of the snapshot with the external id, order id, reason and error code fixed at
 * construction. A listener that throws is logged under errorTag, and the loop goes on to the next
 * one. The tag string is built once, when the class loads, by toKeyChars and decode.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.place.OrderListener;

import java.util.List;

/**
 * Notifies listeners that modification command failed.
 */
class ModifyFailTask extends com.calravik.connector.core.concurrent.AbstractCommand {

    private static final String errorTag = decode(toKeyChars(""));
    /**
     * Must hold only OrderListener elements; the cast sits outside the try, so any other element
     * ends execute with a ClassCastException.
     */
    final List snapshot;
    final String extOrderId;
    final long orderId;
    final String reason;
    final OrderErrorCode errorCode;
    final OrderPlacementService outer;

    ModifyFailTask(
            final OrderPlacementService outer,
            final List snapshot,
            final String extOrderId,
            final long orderId,
            final String reason,
            final OrderErrorCode errorCode
    ) {
        this.outer = outer;
        this.snapshot = snapshot;
        this.extOrderId = extOrderId;
        this.orderId = orderId;
        this.reason = reason;
        this.errorCode = errorCode;
    }

    @Override
    protected void execute() {
        // Read once; when non-zero only the first listener is notified.
        int flag = OrderPlacementService.controlFlag;
        for (Object obj : snapshot) {
            OrderListener orderListener = (OrderListener) obj;
            try {
                orderListener.onModifyFail(extOrderId, orderId, reason, errorCode);
            } catch (Throwable e) {
                error(errorTag, e);
            }
            if (flag != 0) {
                break;
            }
        }
    }

    private static char[] toKeyChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x53;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        // Each character is xored with one of five keys picked by its index modulo 5, and the
        // result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
