/*
 * Signals that the wrong account was used. The class only mirrors the constructor set of
 * ErrorCodeFIPException and forwards each argument list unchanged to it.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.ErrorCodeFIPException;

public class WrongAccountException extends ErrorCodeFIPException {
    public WrongAccountException() {
        super();
    }

    public WrongAccountException(String message) {
        super(message);
    }

    public WrongAccountException(int errorCode) {
        super(errorCode);
    }

    public WrongAccountException(String message, int errorCode) {
        super(message, errorCode);
    }

    public WrongAccountException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrongAccountException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public WrongAccountException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    /**
     * The fixed serialVersionUID keeps the serialized form stable.
     */
    private static final long serialVersionUID = 2377040064585845693L;
}
