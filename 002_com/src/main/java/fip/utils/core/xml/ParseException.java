package fip.utils.core.xml;

import fip.utils.core.exception.FIPException;

/**
 * An XML document could not be read, or lacks a value it must have.
 */
public class ParseException extends FIPException {

    private static final long serialVersionUID = 1L;

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
