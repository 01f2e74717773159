/*
 * Adds an int error code to FIPException through seven constructors that combine message, cause
 * and code. Each constructor without a code sets it to 0, so an explicit 0 cannot be told apart
 * from no code. A cause-only constructor exists only together with a code.
 */
package fip.utils.core.exception;

/**
 * A {@link FIPException} that carries an error code for the caller.
 */
public class ErrorCodeFIPException extends FIPException {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public ErrorCodeFIPException() {
        this.errorCode = 0;
    }

    public ErrorCodeFIPException(String message) {
        super(message);
        this.errorCode = 0;
    }

    /**
     * The message stays null here, because the implicit super() passes none.
     */
    public ErrorCodeFIPException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeFIPException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeFIPException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 0;
    }

    /**
     * Throwable derives the message from the cause here, as cause.toString(), rather than leaving
     * it null.
     */
    public ErrorCodeFIPException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeFIPException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
