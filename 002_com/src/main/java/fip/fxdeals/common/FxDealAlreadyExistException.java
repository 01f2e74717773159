/*
 * FIPException subtype raised when a deal already exists; it has only a no-argument constructor
 * and a message constructor.
 */
package fip.fxdeals.common;

import fip.utils.core.exception.FIPException;

public class FxDealAlreadyExistException extends FIPException {

	private static final long serialVersionUID = 4595922794278924679L;

	public FxDealAlreadyExistException() {
		super();
	}

	public FxDealAlreadyExistException(String aMsg) {
		super(aMsg);
	}

}
