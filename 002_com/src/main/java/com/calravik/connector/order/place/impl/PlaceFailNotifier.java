/*
 * Command that reports a failed order placement, giving the external order id, the reason text and
 * the error code, to the listeners reached through OrderPlacementService._access$800(outer). Its
 * fields are final and set in the constructor, so the notice is fixed when the command is built
 * and delivered later when execute runs.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.place.OrderListener;

import java.util.List;

class PlaceFailNotifier extends com.calravik.connector.core.concurrent.AbstractCommand {

    final String extOrderId;
    final String reason;
    final OrderErrorCode technicalReason;
    final OrderPlacementService outer;
    private static final String ERROR_TEXT = decodeToString(toChars(""));

    PlaceFailNotifier(OrderPlacementService outer, String id, String reason, OrderErrorCode e) {
        super();
        this.outer = outer;
        this.extOrderId = id;
        this.reason = reason;
        this.technicalReason = e;
    }

    @Override
    protected void execute() throws Throwable {
        // The flag is read once per run; when it is not 0, the loop stops after the first
        // listener, whether or not that listener threw.
        int flag = OrderPlacementService.controlFlag;
        for (OrderListener l : (List<OrderListener>) OrderPlacementService._access$800(outer).getListeners()) {
            // Each call is caught on its own, so a failing listener is logged through error and
            // the loop moves on unless the flag stops it.
            try {
                l.onPlaceFail(extOrderId, 0L, reason, technicalReason);
            } catch (Throwable e) {
                error(ERROR_TEXT, e);
            }
            if (flag != 0) {
                break;
            }
        }

    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x15;
        }
        return chars;
    }

    // xor every character with a key cycling over five values
    private static String decodeToString(char[] encoded) {
        char[] chars = encoded;
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the index modulo 5, so index 7 takes the case 2 key and
            // index 10 takes the case 0 key.
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
