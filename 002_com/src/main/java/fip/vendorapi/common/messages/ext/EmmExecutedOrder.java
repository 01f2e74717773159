package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.DealRequest;

/**
 * Executed order, extener informs about order filled.<br>
 * Instance of this class has reference on DealRequest object to know exact informatios about the order.
 * 
 * @deprecated
 */
@Deprecated
public class EmmExecutedOrder extends EmmResult {
	public static final String NAME = "EmmExecutedOrder";
	private static final long serialVersionUID = 3L;

	private final String externalTransactionID;
	private final double rate;
	private final double volume;
	
	/**
	 * Create a message about executed order
	 * * 
	 * @param bankTransactionId - not null unique (in a associated with the extener) identifier of the trade response to.
	 * @param externalTransactionID - external system trade identifier
	 * @param rate - actual filled rate of the trade
	 * @param volume - actual filled volume of the trade
	 */
	public EmmExecutedOrder(long bankTransactionId, String externalTransactionID, double rate, double volume) {
		super(bankTransactionId);
		this.externalTransactionID = externalTransactionID;
		this.rate = rate;
		this.volume = volume;
	}

	@Override
	public DealExecutionParam process() {
		// Unlike EmmExecutedDeal, a volume of zero is passed through as it is and is not turned
		// into NaN.
		return new DealExecutionParam(externalTransactionID, rate, volume);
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
	public double getVolume() {
		return volume;
	}

	@Override
	public String toString() {
		DealRequest r = (DealRequest) getRequest();

		if (r != null) {
			// This prints the requested volume from the DealRequest, not the filled volume field,
			// so a partial fill is not visible in this output.
			return (new StringBuilder()).append(NAME).append(" O#").append(r.getFipOrderId()).append(" S#").append(getBankTransactionId()).append(" ")
					.append(r.getDirection()).append(" ").append(r.getVolume()).append(" ").append(r.getSymbol()) //
					.append("@").append(rate).append("(req rate=").append(r.getExecRate()).append(") EO#").append(externalTransactionID).toString();
		} else {
			// With no request, only the rate is printed, and the volume does not appear.
			return (new StringBuilder()).append(NAME).append(" S#").append(getBankTransactionId()).append(" ").append(rate) //
					.append(" ") //
					.append(" EO#").append(externalTransactionID).toString();
		}
	}
}
