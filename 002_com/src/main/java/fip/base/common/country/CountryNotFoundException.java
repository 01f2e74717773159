package fip.base.common.country;

import fip.utils.core.exception.FIPException;

/**
 * No country exists with the given id or ISO code.
 */
public class CountryNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public CountryNotFoundException(String message) {
        super(message);
    }
}
