/*
 * Exception type adding no state to FIPException, with only a no-argument and a message
 * constructor.
 */
package fip.fxdeals.common;

import fip.utils.core.exception.FIPException;

public class NotAccumulableException extends FIPException {
    private static final long serialVersionUID = -2068088128362693729L;

    public NotAccumulableException() {
    }

    public NotAccumulableException(final String aMsg) {
        super(aMsg);
    }
}
