/*
 * Checked exception that always carries both a message and a cause, since its only constructor
 * takes both.
 */
package com.calravik.connector.user.common;

public class MessagingException extends Exception {
    private static final long serialVersionUID = 1L;

    public MessagingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
