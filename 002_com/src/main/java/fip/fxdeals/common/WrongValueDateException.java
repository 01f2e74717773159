/*
 * Exception describing a bad value date, with an int code that says which check failed;
 * constructors taking no code set UNKNOWN_CODE.
 */
package fip.fxdeals.common;

import fip.utils.core.exception.FIPException;

public class WrongValueDateException extends FIPException {

    public static final int UNKNOWN_CODE = 0;
    /**
     * Codes 1 to 4 mark specific value-date problems between the previous and the next FX day, and
     * callers compare getCode against these constants.
     */
    public static final int VD_FOR_NEXT_FXDAY_BIGGER_THAN_VD_FOR_PREV_FXDAY_CODE = 1;
    public static final int NULL_VD_FOR_NEXT_FXDAY = 2;
    public static final int NULL_VD_FOR_PREV_FXDAY = 3;
    public static final int NULL_VD_FOR_PREV_AND_NEXT_FXDAY = 4;

    private static final long serialVersionUID = -7780936830955922383L;

    private final int code;

    public WrongValueDateException() {
        this.code = UNKNOWN_CODE;
    }

    public WrongValueDateException(final String message) {
        super(message);
        this.code = UNKNOWN_CODE;
    }

    public WrongValueDateException(final String message, final int code) {
        super(message);
        this.code = code;
    }

    public WrongValueDateException(final String message, final Throwable cause) {
        super(message, cause);
        this.code = UNKNOWN_CODE;
    }

    public WrongValueDateException(final String message, final Throwable cause, final int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Appends the code, giving for example "... [code=2]" for NULL_VD_FOR_NEXT_FXDAY.
        return super.toString() + " [code=" + code + ']';
    }
}
