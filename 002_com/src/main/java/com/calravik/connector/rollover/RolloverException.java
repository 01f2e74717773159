/*
 * A checked exception for rollover operations that carries a Reason next to the message and cause,
 * so callers can tell an internal error from an undefined amount.
 */
package com.calravik.connector.rollover;

public class RolloverException extends Exception {
    private static final long serialVersionUID = -5582222031432575054L;

    public static enum Reason {
        INTERNAL_ERROR, AMOUNT_NOT_DEFINED
    }

    /**
     * Each of the three constructors sets this; it is null only when a caller passes null.
     */
    private final Reason reason;

    public RolloverException(Reason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public RolloverException(Reason reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public RolloverException(Reason reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
