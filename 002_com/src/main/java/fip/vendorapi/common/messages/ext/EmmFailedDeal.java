package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.OrderRejectedParam;
import fip.vendorapi.common.exceptions.AdapterException;
import fip.vendorapi.common.messages.requests.DealRequest;
import fip.vendorapi.common.messages.results.RejectedOrder;

/**
 * Reject order, extener informs about order canceled.<br>
 * Instance of this class can be converted to {@link RejectedOrder} which includes reject reason.
 * 
 * @deprecated
 */
@Deprecated
public class EmmFailedDeal extends EmmResult {
	private static final long serialVersionUID = 3L;

	String erorExplanationMsg;
	AdapterException exception;

	/**
	 * Construct message about rejected order with AdapterException as reson of the reject . 
	 * 
	 * @param bankTransactionId - unique to associate with reject reason with order request.
	 * @param exception - reason of canceling order. 
	 */
	public EmmFailedDeal(long bankTransactionId, AdapterException exception) {
		// Only one reason is normally set: this constructor leaves the message null, and the
		// String one leaves the exception null.
		this(bankTransactionId, null, exception);
	}

	/**
	 * Construct message about rejected order with string as reson of the reject . 
	 * 
	 * @param bankTransactionId - unique to associate with reject reason with order request.
	 * @param errorExplanationMsg - reason of canceling order. 
	 */
	public EmmFailedDeal(long bankTransactionId, String errorExplanationMsg) {
		this(bankTransactionId, errorExplanationMsg, null);
	}

	/**
	 * Construct message about rejected order. 
	 * 
	 * @param bankTransactionId - unique to associate with reject reason with order request.
	 * @param exception - reason of canceling order. 
	 * @param errorExplanationMsg - reason of canceling order. 
	 */
	private EmmFailedDeal(long bankTransactionId, String errorExplanationMsg, AdapterException exception) {
		super(bankTransactionId);
		this.erorExplanationMsg = errorExplanationMsg;
		this.exception = exception;
	}

	@Override
	public OrderRejectedParam process() {
		// The reject reason is built through RejectedOrder.from, so it comes out the same as when
		// the message is turned into an OrderResult.
		return new OrderRejectedParam(RejectedOrder.from(this).getRejectReason());
	}

	/**
	 * Return an {@link AdapterException} object with canceling reason , if string was specified, than null.
	 * @return an {@link AdapterException} object with canceling reason , if string was specified, than null.
	 */
	public AdapterException getException() {
		return exception;
	}

	/**
	 * Return a string with canceling reason, if AdapterException was specified, than null.
	 * @return a string with canceling reason, if AdapterException was specified, than null.
	 */
	public String getErrorExplanationMsg() {
		return erorExplanationMsg;
	}

	@Override
	public String toString() {
		// The cast throws ClassCastException if a request that is not a DealRequest was assigned.
		DealRequest r = (DealRequest) getRequest();
		String result;

		if (r != null) {
			result = (new StringBuilder()).append("EmmFailedDeal O#").append(r.getFipOrderId()).append(" S#").append(getBankTransactionId()).append(" ")
					.append(r.getDirection()).append(" ").append(r.getVolume()).append(" ").append(r.getSymbol()) //
					.append("@").append(r.getExecRate()).toString();
		} else {
			result = (new StringBuilder()).append("EmmFailedDeal S#").append(getBankTransactionId()).toString();
		}
		// Each reason that is not null is added, so if both were somehow set, both are printed.
		if (erorExplanationMsg != null)
			result += " " + erorExplanationMsg;
		if (exception != null)
			result += " " + exception.getReason();
		return result;
	}
}
