/*
 * Checked exception that carries a message and, through its second constructor, an underlying
 * cause.
 */
package com.calravik.connector.order.common;

public class UnknownGroupException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnknownGroupException(String msg) {
        super(msg);
    }

    public UnknownGroupException(String message, Throwable cause) {
        super(message, cause);
    }
}
