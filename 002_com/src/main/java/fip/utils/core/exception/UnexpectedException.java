package fip.utils.core.exception;

/**
 * A failure the caller could not foresee, with its error code.
 */
public class UnexpectedException extends ErrorCodeFIPException {

    private static final long serialVersionUID = 1L;

    public UnexpectedException(int errorCode, String message) {
        super(message, errorCode);
    }
}
