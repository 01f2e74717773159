package com.calravik.core;

/**
 * A failure after which the caller may retry, e.g. a lost connection to the server.
 */
public class RecoverableException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RecoverableException(String message) {
        super(message);
    }

    public RecoverableException(Throwable cause) {
        super(cause);
    }

    public RecoverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
