/*
 * Checked base exception that only forwards to Exception's four constructors;
 * ErrorCodeFIPException and the not-found exceptions extend it.
 */
package fip.utils.core.exception;

/**
 * Base of the application's checked exceptions.
 */
public class FIPException extends Exception {

    private static final long serialVersionUID = 1L;

    public FIPException() {
        super();
    }

    public FIPException(String message) {
        super(message);
    }

    public FIPException(String message, Throwable cause) {
        super(message, cause);
    }

    public FIPException(Throwable cause) {
        super(cause);
    }
}
