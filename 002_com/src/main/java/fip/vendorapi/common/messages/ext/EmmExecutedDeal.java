package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.DealRequest;

/**
 * Executed deals, extener informs about order filled.<br>
 * Instance of the class has reference on DealRequest object to know exact informatios about the order.
 * 
 * @deprecated
 */
@Deprecated
public class EmmExecutedDeal extends EmmResult {
	public static final String NAME = "EmmExecutedDeal";
	private static final long serialVersionUID = 3L;

	String externalTransactionID;
	double rate;
	double amount = Double.NaN;

	/**
	 * Create a message about executed deal.
	 * 
	 * @deprecated use {@link #EmmExecutedDeal(long, String, double, double)} instead
	 */
	@Deprecated
	public EmmExecutedDeal(long bankTransactionId, String externalTransactionID, double rate) {
		// NaN stands for "no filled amount given", so no partial fill is reported.
		this(bankTransactionId, externalTransactionID, rate, Double.NaN);
	}

	/**
	 * Create message about executed deal
	 * * 
	 * @param bankTransactionId - not null unique (in a associated with the extener) identifier of the trade response to.
	 * @param externalTransactionID - external system trade identifier
	 * @param rate - actual filled rate of the trade
	 * @param amount - actual filled volume. <b>For partial fill, specify a positive value which is lower than the volume in
	 *            {@link DealRequest} to which the result assigned to.</b>
	 */
	public EmmExecutedDeal(long bankTransactionId, String externalTransactionID, double rate, double amount) {
		super(bankTransactionId);
		this.externalTransactionID = externalTransactionID;
		this.rate = rate;
		this.amount = amount;
	}
	/**
	 * Create a message about executed deal
	 * * 
	 * @param bankTransactionId - not null unique (in a associated with the extener) identifier of the trade.
	 * @param executedDeal - parameters of initially executed deal.
	 */
	public EmmExecutedDeal(long bankTransactionId, EmmExecutedDeal executedDeal) {
		// This copies the id, rate and amount from another deal under a new bank transaction id.
		// The request reference is shared, not copied, and executedDeal must not be null.
		this(bankTransactionId, executedDeal.externalTransactionID, executedDeal.rate, executedDeal.amount);
		this.setRequest(executedDeal.request);
	}

	@Override
	public DealExecutionParam process() {
		// An amount of zero is treated as "not given" and becomes NaN, the same as when the
		// three-argument constructor is used. Note that this changes the field itself.
		if (amount == 0)
			amount = Double.NaN;

		return new DealExecutionParam(externalTransactionID, rate, amount);
	}

	/**
	 * Retrun external system trade identifier
	 * @return external system trade identifier
	 */
	public String getExternalTransactionID() {
		return externalTransactionID;
	}

	/**
	 * Retrun actual filled rate of the trade
	 * @return actual filled rate of the trade
	 */
	public double getExternalRate() {
		return rate;
	}

	/**
	 * Retrun actual filled volume of the trade
	 * @return actual filled volume of the trade
	 */
	public double getAmount() {
		// Zero becomes NaN here as well, so every reader sees one "no amount" value whichever
		// method it calls first.
		if (amount == 0)
			amount = Double.NaN;
		return amount;
	}

	@Override
	public String toString() {
		// Zero is turned into NaN before printing, so a log shows NaN rather than 0.0 for a
		// missing amount.
		if (amount == 0)
			amount = Double.NaN;
		// The cast throws ClassCastException if a request of another RequestBase type was
		// assigned.
		DealRequest r = (DealRequest) getRequest();

		if (r != null) {
			return (new StringBuilder()).append(NAME).append(" O#").append(r.getFipOrderId()).append(" S#").append(getBankTransactionId()).append(" ")
					.append(r.getDirection()).append(" ").append(amount).append("(req amount=").append(r.getVolume()).append(") ").append(r.getSymbol()) //
					.append("@").append(rate).append("(req rate=").append(r.getExecRate()).append(") EO#").append(externalTransactionID).toString();
		} else {
			return (new StringBuilder()).append(NAME).append(" S#").append(getBankTransactionId()).append(" ").append(amount) //
					.append(" at ").append(rate).append(" ") //
					.append(" EO#").append(externalTransactionID).toString();
		}
	}
}
