/*
 * Thin subclass of ErrorCodeFIPException for a duplicate account holder. Every constructor
 * forwards its arguments to the same-shaped super constructor. Callers choose between an error
 * code, a message, a cause, or any combination of these.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.ErrorCodeFIPException;

public class DuplicateAccountHolderException extends ErrorCodeFIPException {
    public DuplicateAccountHolderException() {
        super();
    }

    public DuplicateAccountHolderException(String message) {
        super(message);
    }

    public DuplicateAccountHolderException(int errorCode) {
        super(errorCode);
    }

    public DuplicateAccountHolderException(String message, int errorCode) {
        super(message, errorCode);
    }

    public DuplicateAccountHolderException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicateAccountHolderException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public DuplicateAccountHolderException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    /**
     * A fixed serialVersionUID keeps the serialized form compatible while it stays unchanged.
     */
    private static final long serialVersionUID = -4446538120630761736L;
}
