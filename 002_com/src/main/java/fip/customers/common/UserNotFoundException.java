package fip.customers.common;

import fip.utils.core.exception.FIPException;

/**
 * No user exists with the given id or login.
 */
public class UserNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public UserNotFoundException(String message) {
        super(message);
    }
}
