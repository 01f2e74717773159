package fip.bparties.common;

import fip.utils.core.exception.FIPException;

/**
 * Signals that a Dealing Desk cannot be found for the specified id. 
 */
public class DealingDeskNotFoundException extends FIPException {
	/**
	 * Carries no id field itself; any id has to be placed in the message.
	 */
	private static final long serialVersionUID = -2048695007906686800L;

	public DealingDeskNotFoundException() {
		super();
	}

	public DealingDeskNotFoundException(String message) {
		super(message);
	}

	public DealingDeskNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
