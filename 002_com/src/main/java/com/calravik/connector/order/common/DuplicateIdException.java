/*
 * Checked exception that carries only a message, with no cause.
 */
package com.calravik.connector.order.common;

public class DuplicateIdException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicateIdException(String msg) {
        super(msg);
    }
}
