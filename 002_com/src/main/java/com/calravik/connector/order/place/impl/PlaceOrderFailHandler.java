/*
 * Turns a failed order placement into a listener notification. onFail inspects the failed
 * command's error. An OrderNotAccessibleException is mapped to an OrderErrorCode by its error code
 * or failure reason, and any other error is reported with NO_ERROR_CODE and order id 0. Every
 * branch calls notifyListeners on the object d._access$1200 returns for the owner, passing the
 * stored request id and external id so the listener can match the failure to its request.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.common.OrderErrorCode;

import fip.orders.common.excp.OrderNotAccessibleException;

class PlaceOrderFailHandler extends CommandListenerAdapter {
    /**
     * Message prefixes built once at class load. Entry 0 goes before the external order id in the
     * 9201 branch, entry 1 before the error message in the fallback branch, and entry 2 before the
     * message of errors of other types.
     */
    private static final String[] strings = {decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))};

    final d owner;
    private final String requestId;
    private final String externalId;

    PlaceOrderFailHandler(
            final d owner,
            final String requestId,
            final String externalId) {
        this.owner = owner;
        this.requestId = requestId;
        this.externalId = externalId;
    }

    PlaceOrderFailHandler(
            final d owner,
            final String requestId,
            final String externalId,
            final ClosePositionCallback marker) {
        this(owner, requestId, externalId);
    }

    @Override
    public void onFail(AbstractCommand result) {
        Throwable error = result.getError();
        // The checks run in a fixed order: error code 9201, then 9202, then failure reason 17. So
        // an exception with code 9201 and reason 17 is reported as DUPLICATE_ORDER_ID, not
        // TRADING_DISABLED.
        if (error instanceof OrderNotAccessibleException) {
            final OrderNotAccessibleException e = (OrderNotAccessibleException)error;
            if (e.getErrorCode() == 9201) {
                // This branch's text names the exception's external order id instead of using the
                // exception's own message.
                d._access$1200(owner).notifyListeners(
                        requestId,
                        externalId,
                        e.getOrderId(),
                        strings[0] + e.getExternalOrderId(),
                        OrderErrorCode.DUPLICATE_ORDER_ID);
            } else if (e.getErrorCode() == 9202) {
                d._access$1200(owner).notifyListeners(
                        requestId,
                        externalId,
                        e.getOrderId(),
                        e.getMessage(),
                        OrderErrorCode.UNKNOWN_ACCOUNT_ID);
            } else if (e.getFailureReason() == 17) {
                d._access$1200(owner).notifyListeners(
                        requestId,
                        externalId,
                        e.getOrderId(),
                        e.getMessage(),
                        OrderErrorCode.TRADING_DISABLED);
            } else {
                // Any other code and reason falls back to TECHNICAL_ORAND_MARKET_REASON, still
                // carrying the exception's order id.
                d._access$1200(owner).notifyListeners(
                        requestId,
                        externalId,
                        e.getOrderId(),
                        strings[1] + error.getMessage(),
                        OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }
        } else {
            // Errors of any other type carry no order id, so 0L is passed in its place.
            d._access$1200(owner).notifyListeners(
                    requestId,
                    externalId,
                    0L,
                    strings[2] + error.getMessage(),
                    OrderErrorCode.NO_ERROR_CODE);
        }
    }

    // Decodes the obfuscated string constants.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2f;
        }
        return chars;
    }

    /**
     * Keys cycle by index modulo 5, with one XOR per character, and the result is interned.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
