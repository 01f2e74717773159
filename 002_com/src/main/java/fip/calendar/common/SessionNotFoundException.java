package fip.calendar.common;

import fip.utils.core.exception.FIPException;

/**
 * No trading session could be had for the request.
 */
public class SessionNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public SessionNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
