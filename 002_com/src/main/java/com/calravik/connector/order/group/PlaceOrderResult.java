/*
 * Ties a place-order future, which yields an Order or fails with OrderRejectedException, to the
 * external order id that getId returns.
 */
package com.calravik.connector.order.group;

import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderRejectedException;
import com.google.common.util.concurrent.CheckedFuture;

public class PlaceOrderResult extends ResultAdapter<String, Order, OrderRejectedException> {
	/**
	 * The external order id becomes the command id, and the future is forwarded as it is.
	 */
	public PlaceOrderResult(String externalOrderId, CheckedFuture<Order, OrderRejectedException> f) {
		super(externalOrderId, f);
	}
}
