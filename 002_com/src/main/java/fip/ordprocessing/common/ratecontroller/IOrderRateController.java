package fip.ordprocessing.common.ratecontroller;

import fip.accounts.common.IAccount;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.RejectDescriptionBuilder;
import fip.orders.common.excp.OrderCheckException;
import fip.quotes.common.IQuote;

/**
 * Validates order rates against the current quote and the allowed good and bad rate range.
 */
public interface IOrderRateController {

	/**
	 * Check is rate is correct
	 * @param orderParams OrderParams
	 * @param account current Account
	 * @param quote quotes of current currency pair
	 * @param isAutoRate whether order will be calculated automatically
	 * @param minGoodRate minimal good rate
	 * @param maxGoodRate maximal good rate
	 * @param liquidationAmount amount for order
	 * @param rejectDescriptionBuilder RejectDescriptionBuilder for BadRate exception description
	 * @return <code>false</code> if is hit limit
	 */
	boolean checkRate(OrderParams orderParams, IAccount account,  IQuote quote, boolean isAutoRate, double minGoodRate,
					  double maxGoodRate, long liquidationAmount, RejectDescriptionBuilder rejectDescriptionBuilder);

	String getCheckRateString (OrderParams orderParams, IAccount account,  IQuote quote);
	
	/**
	 * Array variant that reports a rejection by throwing OrderCheckException instead of returning
	 * a flag.
	 */
	void checkRate (Order[] orderParams, IAccount account,  IQuote quote, boolean isAutoRate, double minGoodRate,
			double maxGoodRate, long liquidationAmount) throws OrderCheckException;
	
}
