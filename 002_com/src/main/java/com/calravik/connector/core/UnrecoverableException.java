package com.calravik.connector.core;

/**
 * A failure that retrying does not mend, e.g. a misconfiguration or an unexpected server error.
 */
public class UnrecoverableException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnrecoverableException(String message) {
        super(message);
    }

    public UnrecoverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
