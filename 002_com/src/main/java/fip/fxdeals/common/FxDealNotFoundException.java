/*
 * FIPException subtype for a deal that cannot be found; the message-and-cause constructor keeps
 * the underlying failure attached.
 */
package fip.fxdeals.common;

import fip.utils.core.exception.FIPException;

public class FxDealNotFoundException extends FIPException {
	private static final long serialVersionUID = 4047587702504484454L;

	public FxDealNotFoundException() {
		super();
	}

	public FxDealNotFoundException(String message) {
		super(message);
	}

	public FxDealNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
