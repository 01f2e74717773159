/*
 * Exception type that adds no state or logic of its own. Each of its seven constructors hands its
 * mix of message, cause and error code straight to ErrorCodeFIPException, so callers use whichever
 * overload matches what they know when an account lookup fails.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.ErrorCodeFIPException;

public class AccountNotFoundException extends ErrorCodeFIPException {
    public AccountNotFoundException() {
        super();
    }

    public AccountNotFoundException(String message) {
        super(message);
    }

    public AccountNotFoundException(int errorCode) {
        super(errorCode);
    }

    public AccountNotFoundException(String message, int errorCode) {
        super(message, errorCode);
    }

    public AccountNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public AccountNotFoundException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public AccountNotFoundException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    /**
     * Keeping this value fixed lets serialized instances stay readable across builds, as long as
     * the class shape does not change.
     */
    private static final long serialVersionUID = -1499047398230238523L;
}
