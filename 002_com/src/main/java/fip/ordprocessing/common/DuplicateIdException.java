package fip.ordprocessing.common;

import fip.utils.core.exception.FIPException;

/**
 * An order with the same external id was already placed.
 */
public class DuplicateIdException extends FIPException {

    private static final long serialVersionUID = 1L;

    public DuplicateIdException(String message) {
        super(message);
    }
}
