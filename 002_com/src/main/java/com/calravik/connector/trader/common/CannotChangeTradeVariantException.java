/*
 * A checked exception that setCurrentTradeVariant in TraderManagement declares when a variant
 * change fails.
 */
package com.calravik.connector.trader.common;

public class CannotChangeTradeVariantException extends Exception {

    private static final long serialVersionUID = 5661686182443542847L;

    public CannotChangeTradeVariantException(String message) {
        super(message);
    }

    /**
     * Keeps the transport error as the cause.
     */
    public CannotChangeTradeVariantException(String message, Throwable transportError) {
        super(message, transportError);
    }
}
