/*
 * Checked exception thrown by SocialManagement operations such as follow and activateLeader. It
 * always carries a non-null SocialTradingErrorCode next to its message.
 */
package com.calravik.connector.user.common;

import java.util.Objects;

public class SocialManagementException extends Exception {
    private static final long serialVersionUID = 1L;
    private final SocialTradingErrorCode errorCode;

    public SocialManagementException(String message, SocialTradingErrorCode errorCode) {
        super(message);
        // Passing a null code makes construction itself throw NullPointerException.
        this.errorCode = Objects.requireNonNull(errorCode, "errorCode can't be null here");
    }

    public SocialTradingErrorCode getErrorCode() {
        return errorCode;
    }
}
