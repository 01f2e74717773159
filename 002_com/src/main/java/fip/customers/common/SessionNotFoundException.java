package fip.customers.common;

import fip.utils.core.exception.FIPException;

/**
 * No user session exists with the given id.
 */
public class SessionNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public SessionNotFoundException(String message) {
        super(message);
    }
}
