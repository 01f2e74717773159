package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.RequestBase;
import fip.vendorapi.common.messages.results.ExecutedOrder;
import fip.vendorapi.common.messages.results.OrderResult;
import fip.vendorapi.common.messages.results.RejectedOrder;

/**
 * Base class for incoming from a extender messages.
 * 
 * @deprecated
 */
@Deprecated
public abstract class EmmResult extends EmmMessage {
	private static final long serialVersionUID = 3L;

	RequestBase request;

	private long sessionID;

	/**
	 * Create a message 
	 * 
	 * @param bankTransactionId
	 *            - system unique identifier for association
	 */
	protected EmmResult(long bankTransactionId) {
		// The session id and the bank transaction id are one value; getSessionID only passes it
		// on.
		this.sessionID = bankTransactionId;
	}

	@Deprecated
	abstract public DealExecutionParam process();

	@Deprecated
	public long getSessionID() {
		return getBankTransactionId();
	}

	public long getBankTransactionId() {
		return sessionID;
	}

	public RequestBase getRequest() {
		return request;
	}

	/**
	 * Assign request.
	 *  
	 * @param request
	 *            request sent to a extener and leads to the response
	 */
	public void setRequest(RequestBase request) {
		this.request = request;
	}

	/**
	 * Convert message to a structure of result.
	 * 
	 * @return result
	 */
	public OrderResult convertExceptionally() {
		// Only executed and failed deals can be converted. Any other result type throws
		// IllegalArgumentException.
		if (this instanceof EmmExecutedDeal)
			return ExecutedOrder.from((EmmExecutedDeal) this);
		if (this instanceof EmmFailedDeal)
			return RejectedOrder.from((EmmFailedDeal) this);
		throw new IllegalArgumentException("Unexpected message: " + this);
	}
}
