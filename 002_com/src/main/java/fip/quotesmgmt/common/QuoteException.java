package fip.quotesmgmt.common;

import fip.utils.core.exception.FIPException;

/**
 * A quote could not be handled.
 */
public class QuoteException extends FIPException {

    private static final long serialVersionUID = 1L;

    public QuoteException(String message) {
        super(message);
    }
}
