package com.calravik.connector.order.common;

/**
 * An OCO group has no rate or size of its own; its two legs carry them.
 */
public interface OcoGroup extends Order {
	/**
	 * Returns the limit part of OCO group.
	 * @return the limit order constituting the group
	 */
	LimitOrder getLimitOrder();

	/**
	 * Returns the stop part of OCO group.
	 * @return the stop order constituting the group
	 */
	StopOrder getStopOrder();
}
