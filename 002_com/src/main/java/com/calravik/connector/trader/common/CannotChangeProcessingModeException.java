/*
 * A checked exception that carries a message, optionally together with an underlying transport
 * error.
 */
package com.calravik.connector.trader.common;

public class CannotChangeProcessingModeException extends Exception {

    private static final long serialVersionUID = 1L;

    public CannotChangeProcessingModeException(String message) {
        super(message);
    }

    /**
     * The transport error becomes the cause, so its stack trace stays available.
     */
    public CannotChangeProcessingModeException(String message, Throwable transportError) {
        super(message, transportError);
    }

}
