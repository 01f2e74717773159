/*
 * An FIPException subtype with four pass-through constructors, one of which takes only a cause, so
 * a lower-level failure can be wrapped without a message.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class DuplicateExternalIBIDException extends FIPException {
	private static final long serialVersionUID = -393586085898749151L;

	public DuplicateExternalIBIDException() {
		super();
	}

	public DuplicateExternalIBIDException(Throwable cause) {
		super(cause);
	}

	public DuplicateExternalIBIDException(String message) {
		super(message);
	}

	public DuplicateExternalIBIDException(String message, Throwable cause) {
		super(message, cause);
	}
}
