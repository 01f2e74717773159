package com.calravik.connector.order.common;

public interface OrderState {

	/**
	 * Order id.
	 */
	long getOrderId();

	/**
	 * For an order not yet accepted or closed, the time getters return 0 rather than a null value.
	 */
	OrderStatus getStatus();

	/**
	 * Time when the order was accepted by the system. Returns {@code 0} if order has not been accepted yet.
	 * 
	 * @return time in milliseconds or 0
	 */
	long getAcceptTime();

	/**
	 * Time when the order was modified by the system.
	 * Returns {@code 0} if order has not been modified yet.
	 * 
	 * @return time in milliseconds or 0
	 */
	long getModifyTime();

	/**
	 * Time when criterion for order execution was satisfied.
	 */
	long getTriggerTime();

	/**
	 * Time when the order was closed by the system with any status: {@link OrderStatus#EXECUTED}, {@link OrderStatus#CANCELED},
	 * {@link OrderStatus#REJECTED}.
	 */
	long getCloseTime();

	/**
	 * Execution rate of the order.
	 * 
	 * @return rate or 0
	 */
	double getExecutionRate();
}
