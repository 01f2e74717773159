/*
 * A checked exception that carries a message only; no constructor takes a cause.
 */
package com.calravik.connector.trader.common;

public class UnknownTradeVariantException extends Exception {
    private static final long serialVersionUID = -6409515127272318772L;
    public UnknownTradeVariantException(String msg) {
        super(msg);
    }
}
