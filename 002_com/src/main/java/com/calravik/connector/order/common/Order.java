package com.calravik.connector.order.common;

public interface Order {

	/**
	 * Order id that has not been assigned to the order by the system.
	 */
	public static final long ID_UNDEFINED = 0;

	/**
	 * Order id that may be assigned to the order by the system on creation.
	 */
	public static final long ID_AUTO_GENERATE = -1;

	/**
	 * Returns an order id.
	 * @return order id for the given order
	 * @see #ID_AUTO_GENERATE
	 */
	long getId();

	/**
	 * Order type.
	 */
	OrderType getType();

	/**
	 * Returned id points to the parent order. If there is no parent order, the value is equal to {@link #ID_UNDEFINED}.
	 */
	long getMasterOrderId();

	/**
	 * Visitor pattern.
	 */
	void inviteVisitor(OrderVisitor visitor);

	/**
	 * Returns an account id for this order.
	 */
	long getAccountId();

	@Override
	boolean equals(Object anotherOrder);

	@Override
	int hashCode();
}
