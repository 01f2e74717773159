/*
 * An FIPException subtype for a party lookup; its three constructors pass the message and cause
 * straight to the superclass.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class BusinessPartyNotFoundException extends FIPException {
	private static final long serialVersionUID = 1445206932134822602L;

	public BusinessPartyNotFoundException() {
		super();
	}

	public BusinessPartyNotFoundException(String message) {
		super(message);
	}

	public BusinessPartyNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
