/*
 * Wraps a successful rate reply for one bank transaction id; process turns it into a
 * DealExecutionParam holding only the rate.
 */
package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;

/**
 * Get rate response.
 * 
 * @deprecated
 */
@Deprecated
public class EmmGoodRate extends EmmResult {
	private static final long serialVersionUID = 3L;

	double rate;

	public EmmGoodRate(long bankTransactionId, double rate) {
		super(bankTransactionId);
		this.rate = rate;
	}

	@Override
	public DealExecutionParam process() {
		// A rate reply has no external transaction id, hence null.
		return new DealExecutionParam(null, rate);
	}

	@Override
	public String toString() {
		return "[EmmGoodRate: sessionID=" + getBankTransactionId() + ", rate =" + rate + "]" + getRequest();
	}
}
