package com.calravik.connector.order.common;

/**
 * Order that needs to be executed immediately.
 * System support the following market order types:
 * <ul>
 * <li>{@link OrderType#MARKET} order is an instruction to buy or sell a specified currency pair
 * at the best available price using specified volume.</li>
 * <li>{@link OrderType#FILL_OR_KILL} order is an instruction to buy or sell a specified currency pair.
 * The order has to be executed in full or not executed at all.</li>
 * <li>{@link OrderType#TRUE_MARKET} order is an instruction to buy or sell a specified currency pair
 * at the first time available price using specified volume.</li>
 * </ul>
 */
public interface MarketOrder extends SingleOrder {
	/**
	 * Method returns execution rate in case if market order is executed otherwise the method returns 0.0.
	 * @return execution rate or 0.0.
	 */
	double getRate();
}
