package fip.bparties.common;

import fip.utils.core.exception.FIPException;

/**
 * No account holder exists for the given id.
 */
public class AccountHolderNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public AccountHolderNotFoundException(String message) {
        super(message);
    }
}
