package com.calravik.connector.order.common;

import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Trading order: an instruction sent by a trader to buy or to sell a financial instrument.
 * 
 * @see PendingOrder
 * @see MarketOrder
 */
public interface SingleOrder extends Order {

	/**
	 * The identifier of the account order belong to.
	 */
	@Override
	long getAccountId();

	/**
	 * Currency pair of the given order.
	 * @return a currency pair
	 */
	CurrencyPair getCurrencyPair();

	/**
	 * Order amount.
	 */
	double getSize();

	/**
	 * Id of OCO group the order belongs to.
	 * @return OCO group id the order belongs to.
	 */
	long getOcoGroupId();

	/**
	 * A contingent order attached to the order.
	 * @return a contingent order or {@code null}.
	 */
	Order getContingentPart();
}
