package fip.customers.common;

import fip.utils.core.exception.FIPException;

/**
 * The user may not do what was asked.
 */
public class AuthorizationException extends FIPException {

    private static final long serialVersionUID = 1L;

    public AuthorizationException(String message) {
        super(message);
    }
}
