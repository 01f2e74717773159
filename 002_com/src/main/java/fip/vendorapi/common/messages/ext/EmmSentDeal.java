/*
 * Records that a deal request went to an extener under a bank transaction id; it holds no
 * execution result, so process always throws UnsupportedOperationException.
 */
package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.DealRequest;

/**
 * Message about a deal request sent to an extener.
 * 
 * @deprecated
 */
@Deprecated
public class EmmSentDeal extends EmmResult {
	private static final long serialVersionUID = 8951909998064288628L;

	public EmmSentDeal(long bankTransactionId) {
		super(bankTransactionId);
	}

	@Override
	public DealExecutionParam process() {
		throw new UnsupportedOperationException("EmmSentDeal.process");
	}

	@Override
	public String toString() {
		// The cast assumes any attached request is a DealRequest; with none attached, only the
		// transaction id is printed.
		DealRequest r = (DealRequest) getRequest();

		if (r != null) {
			return "EmmSentDeal O#" + r.getFipOrderId() + " S#" + getBankTransactionId() + " " + r.getDirection() + " " + r.getVolume() + " " + r.getSymbol() + "@"
					+ r.getExecRate();
		} else {
			return "EmmSentDeal S#" + getBankTransactionId();
		}
	}
}
