package com.calravik.connector.order.common;

/**
 * The list of supported order types.
 */
public enum OrderType {
	/**
	 * Only flagged not pending, so isMarket returns true for UNDEFINED as well.
	 */
	UNDEFINED(false),
	/**
	 * An instruction to buy or sell a specified currency pair (quote) at the best available price 
	 * using specified volume.
	 */
	MARKET(false),
	/**
	 * An instruction to buy or sell a specified currency pair (quote).
	 * Order has to be executed in full or not executed at all.
	 */
	FILL_OR_KILL(false),
	/**
	 * An instruction to buy or sell a specified currency pair (quote)
	 * at the first time available price using specified volume.
	 */
	TRUE_MARKET(false),
	/**
	 * An instruction to buy or sell a specified currency pair (quote)
	 * at the best available price using specified volume,
	 * but no worse than specified price.
	 */
	LIMIT(true),
	/**
	 * An instruction to buy (sell) a specified currency pair (quote)
	 * at the best available price using specified volume,
	 * but only in case if the current quote is higher (lower) than specified.
	 */
	STOP(true),
	/**
	 * An instruction to buy (sell) a specified currency pair (quote)
	 * at the best available price using specified volume,
	 * but only in case, when the current quote is higher (lower) than specified,
	 * and in case of price increase (decrease) stop order is linked to some price to protect current trade.
	 */
	TRAILING_STOP(true),
	/**
	 * An OCO order is composed of two separate orders - a standard LIMIT order, and a STOP order.
	 */
	OCO(true),
	/**
	 * User creates an entry order to open a new position.
	 */
	ENTRY(true),
	/**
	 * An order to buy or sell a specified currency pair (quote)
	 * at the best available price using specified volume,
	 * but no worse than specified price. Order has to be executed in full or not executed at all.
	 */
	LIMIT_FOK(false),
	/**
	 * An order to buy or sell a specified currency pair (quote)
	 * at the best available price using specified volume, but no worse then specified price.
	 * Order has to be executed in full or not executed at all.
	 */
	LIMIT_FOK_WITH_AGBR(false);

	private final boolean pending;

	private OrderType(boolean pending) {
		this.pending = pending;
	}

	/**
	 * Returns true iff this is a pending order.
	 */
	public boolean isPending() {
		return pending;
	}

	/**
	 * Returns true iff this is a market order, i.e. not a pending one.
	 */
	public boolean isMarket() {
		// Exactly one of isPending and isMarket is true for every value.
		return !pending;
	}
}
