package com.calravik.connector.order.common;

/**
 * Values without comments carry only what their names state.
 */
public enum OrderRejectReason {
	PRICE_TOO_FAR_FROM_MARKET_PRICE,
	PRICE_TOO_CLOSE_TO_MARKET_PRICE,
	LIQUIDATION_IN_PROGRESS,
	EXCEED_NECESSARY_MARGIN,
	MARKET_IS_TRADE_OFF,
	/**
	 * A reason for rejecting order being placed.
	 * An order is rejected if its stop loss or take profit component price is too close to requoted order’s price.
	 */
	CONTINGENT_PART_TOO_CLOSE_REASON,
	/**
	 * A reason for rejecting placed order. It is returned when the position linked with the order
	 * has been closed by the time when the order had to be accepted by system.
	 */
	ORDER_ALREADY_CLOSED,
	/**
	 * A reason for rejecting being placed order. Returned when a specified account has order placing turned off.
	 */
	TRADING_DISABLED,
	/**
	 * A reason for rejecting being placed order.
	 * Technical or market reasons.
	 */
	TECHNICAL_OR_MARKET_REASON,
	/**
	 * Default when no reason applies.
	 */
	NO_REASON;
}
