/*
 * Signals that a business party user could not be found; the cache's
 * setBusinessPartyUserParameters declares it. The constructors hand the message and cause to the
 * parent.
 */
package fip.customers.common.businesspartyuser;

import fip.utils.core.exception.FIPException;

public class BusinessPartyUserNotFoundException extends FIPException {
    private static final long serialVersionUID = -5556458270361030219L;

    public BusinessPartyUserNotFoundException() {
    }

    public BusinessPartyUserNotFoundException(String message) {
        super(message);
    }

    public BusinessPartyUserNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
