package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.exceptions.AdapterException;

/**
 * Get rate failed.<br>
 * Extener send message about failing getting rate.<br>
 * Instance of the class has reference to {@link AdapterException} object which includes reason of failed rate.
 * 
 * @deprecated
 */
@Deprecated
public class EmmFailedRate extends EmmResult {
	private static final long serialVersionUID = 3L;

	AdapterException exception;

	/**
	 * Create a message about failing getting rate
	 * * 
	 * @param bankTransactionId - system unique identifier for association with request to which response to.
	 * @param exception - reason of failing rate request.
	 */
	public EmmFailedRate(long bankTransactionId, AdapterException exception) {
		super(bankTransactionId);
		this.exception = exception;
	}

	@Override
	public DealExecutionParam process() {
		// A failed rate gives an empty external id and a zero rate. It does not throw, so callers
		// have to tell the failure apart by the type or the rate.
		return new DealExecutionParam("", 0.);
	}

	@Override
	public String toString() {
		// This throws NullPointerException if the exception passed to the constructor was null.
		return "[EmmFailedRate: sessionID=" + getBankTransactionId() + ", reason =" + exception.getReason() + "]" + getRequest();
	}

	/**
	 * Return reason of failing getting rate
	 * @return reason of failing getting rate
	 */
	public AdapterException getException() {
		return exception;
	}
}
