package fip.accountmgmt.common;

import fip.utils.core.exception.FIPException;

/**
 * The commission of the account may not be changed.
 */
public class CannotChangeCommissionException extends FIPException {

    private static final long serialVersionUID = 1L;

    public CannotChangeCommissionException(String message) {
        super(message);
    }
}
