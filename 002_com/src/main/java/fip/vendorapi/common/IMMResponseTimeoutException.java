package fip.vendorapi.common;

/**
 * Indicates response timeout
 */
public class IMMResponseTimeoutException extends RequestRejectedException {

	/**
	 * Signals a response timeout by passing the fixed code 3005 and the caller's message to the
	 * superclass constructor.
	 */
	public static final int RESPONSE_TIMEOUT_ERROR_CODE = 3005;

	private static final long serialVersionUID = 3L;
	
	public IMMResponseTimeoutException(String message) {
		super(RESPONSE_TIMEOUT_ERROR_CODE, message);
	}
	
}
