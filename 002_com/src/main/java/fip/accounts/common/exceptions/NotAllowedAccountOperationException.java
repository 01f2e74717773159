/*
 * Raised when an operation on an account is refused. Its constructors only delegate to
 * ErrorCodeFIPException, one overload for each combination of message, cause and numeric error
 * code. Any error-code handling therefore lives entirely in the superclass.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.ErrorCodeFIPException;

public class NotAllowedAccountOperationException extends ErrorCodeFIPException {
    public NotAllowedAccountOperationException() {
        super();
    }

    public NotAllowedAccountOperationException(String message) {
        super(message);
    }

    public NotAllowedAccountOperationException(int errorCode) {
        super(errorCode);
    }

    public NotAllowedAccountOperationException(String message, int errorCode) {
        super(message, errorCode);
    }

    public NotAllowedAccountOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotAllowedAccountOperationException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public NotAllowedAccountOperationException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    /**
     * Explicit serialVersionUID, so serialized instances remain compatible while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -7253760970089051326L;
}
