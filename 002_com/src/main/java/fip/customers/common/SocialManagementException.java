/*
 * Signals a failed social trading operation and carries a required SocialTradingErrorCode, so
 * handlers can branch on the code instead of parsing the message. A null code throws at once.
 */
package fip.customers.common;

import fip.utils.core.exception.FIPException;

import java.util.Objects;

public class SocialManagementException extends FIPException {

    private static final long serialVersionUID = 1L;

    private final SocialTradingErrorCode errorCode;

    public SocialManagementException(final String message, final SocialTradingErrorCode errorCode) {
        super(message);
        this.errorCode = Objects.requireNonNull(errorCode, "errorCode can't be null here");
    }

    public SocialTradingErrorCode getErrorCode() {
        return errorCode;
    }
}
