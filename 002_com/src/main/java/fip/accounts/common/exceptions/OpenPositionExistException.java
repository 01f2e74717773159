/*
 * ErrorCodeFIPException subclass for operations blocked by an open position. It has no fields.
 * Each constructor passes its message, cause and error code arguments unchanged to the matching
 * super constructor.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.ErrorCodeFIPException;

public class OpenPositionExistException extends ErrorCodeFIPException {
    public OpenPositionExistException() {
        super();
    }

    public OpenPositionExistException(String message) {
        super(message);
    }

    public OpenPositionExistException(int errorCode) {
        super(errorCode);
    }

    public OpenPositionExistException(String message, int errorCode) {
        super(message, errorCode);
    }

    public OpenPositionExistException(String message, Throwable cause) {
        super(message, cause);
    }

    public OpenPositionExistException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public OpenPositionExistException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    /**
     * The fixed version id keeps serialized copies readable across builds.
     */
    private static final long serialVersionUID = -8159578629553604451L;
}
