package fip.vendorapi.common;

import fip.utils.core.exception.ErrorCodeFIPException;

/**
 * A market maker turned the request down; the error code tells why.
 */
public class RequestRejectedException extends ErrorCodeFIPException {

    private static final long serialVersionUID = 1L;

    public RequestRejectedException(int errorCode, String message) {
        super(message, errorCode);
    }
}
