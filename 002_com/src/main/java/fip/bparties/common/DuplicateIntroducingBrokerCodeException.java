/*
 * An FIPException subtype that adds no fields; the no-argument, message and message-plus-cause
 * constructors each call the matching super constructor.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class DuplicateIntroducingBrokerCodeException extends FIPException {
	private static final long serialVersionUID = 8391318338088111843L;

	public DuplicateIntroducingBrokerCodeException() {
		super();
	}

	public DuplicateIntroducingBrokerCodeException(String message) {
		super(message);
	}

	public DuplicateIntroducingBrokerCodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
