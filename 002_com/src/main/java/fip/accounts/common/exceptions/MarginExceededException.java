/*
 * Final FIPException subclass that carries only a message. It has no error-code or cause
 * constructor.
 */
package fip.accounts.common.exceptions;

import fip.utils.core.exception.FIPException;

public final class MarginExceededException extends FIPException {
    private static final long serialVersionUID = -3647842507996759445L;

    public MarginExceededException(final String message) {
        super(message);
    }
}
