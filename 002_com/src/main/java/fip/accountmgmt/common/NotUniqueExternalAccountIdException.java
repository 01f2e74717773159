package fip.accountmgmt.common;

import fip.utils.core.exception.FIPException;

/**
 * Another account already has this external account id.
 */
public class NotUniqueExternalAccountIdException extends FIPException {

    private static final long serialVersionUID = 1L;

    public NotUniqueExternalAccountIdException(String message) {
        super(message);
    }
}
