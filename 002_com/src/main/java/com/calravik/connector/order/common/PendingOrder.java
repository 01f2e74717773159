package com.calravik.connector.order.common;

/**
 * An order that waits for the market to reach a specified rate.
 * Common contract for the following order types:
 * <ul>
 * <li> {@link OrderType#LIMIT}: An instruction to buy or sell a specified currency pair 
 * at the best available price using specified volume, but no worse than specified price.</li>
 * <li> {@link OrderType#ENTRY}: An order to open a new position.</li>
 * <li> {@link OrderType#STOP}: An instruction to buy (sell) a specified currency pair (quote)
 * at the best available price using specified volume, but only in case if the current quote is higher (lower) than specified.</li>
 * <li> {@link OrderType#TRAILING_STOP}: An instruction to buy (sell) a specified currency pair (quote)
 * at the best available price using specified volume, but only in case, 
 * when the current quote is higher (lower) than specified, and in case of price increase (decrease) stop order is linked to some price to protect current trade.</li>
 * </ul>
 * 
 * @see Order
 * @see SingleOrder
 * @see MarketOrder
 * @see StopOrder
 * @see LimitOrder
 * @see TrailingStopOrder
 */
public interface PendingOrder extends SingleOrder {
	/**
	 * Order rate.
	 */
	double getRate();
}
