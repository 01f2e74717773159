/*
 * An FIPException subtype that adds no state; its constructors forward the message and cause
 * unchanged, so callers can catch this case by type.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class DuplicateBusinessPartyNameException extends FIPException {
	private static final long serialVersionUID = 6430979518191127849L;

	public DuplicateBusinessPartyNameException() {
		super();
	}

	public DuplicateBusinessPartyNameException(String message) {
		super(message);
	}

	public DuplicateBusinessPartyNameException(String message, Throwable cause) {
		super(message, cause);
	}

}
