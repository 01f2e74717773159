/*
 * Checked exception carrying only a message, with no cause attached.
 */
package com.calravik.connector.user.common;

public class UnknownRetailTraderException extends Exception {
    private static final long serialVersionUID = -9216437466546560707L;

    public UnknownRetailTraderException(String msg) {
        super(msg);
    }
}
