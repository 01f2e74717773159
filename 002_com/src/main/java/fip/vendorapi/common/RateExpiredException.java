package fip.vendorapi.common;

/**
 * Indicates rate expiration
 */
public class RateExpiredException extends RequestRejectedException {

	/**
	 * Signals an expired rate by passing code 3004 and the caller's message to the superclass
	 * constructor.
	 */
	public static final int RATE_EXPIRED_ERROR_CODE = 3004;
	private static final long serialVersionUID = 3L;
	
	public RateExpiredException(String message) {
		super(RATE_EXPIRED_ERROR_CODE, message);
	}

}
