/*
 * Checked exception, derived from FIPException, signalling that an introducing broker could not be
 * found. It offers the no-argument, message, and message-with-cause constructors.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class IntroducingBrokerNotFoundException extends FIPException {
    private static final long serialVersionUID = -947579691024274630L;

    public IntroducingBrokerNotFoundException() {
    }

    public IntroducingBrokerNotFoundException(String message) {
        super(message);
    }

    public IntroducingBrokerNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
