/*
 * Checked exception carrying only a message and an optional cause, with no order fields.
 */
package com.calravik.connector.order.common;

public class UnknownOrderException extends Exception {

    private static final long serialVersionUID = 1409133876019882968L;

    public UnknownOrderException(String msg) {
        super(msg);
    }

    public UnknownOrderException(String message, Throwable cause) {
        super(message, cause);
    }

}
