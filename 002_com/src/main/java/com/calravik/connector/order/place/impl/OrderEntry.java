/*
 * Lazily loads one order through the owner's order proxy and wraps it in an OrderAdapter together
 * with its currency pair. The adapter is kept only while the order is not closed.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownOrderException;

import fip.orders.common.Order;

final class OrderEntry extends com.calravik.connector.core.collections.LongLazyEntry<OrderAdapter> {


    /*package*/ final OrderPlacementService owner;
    /*package*/ OrderEntry(OrderPlacementService owner, com.calravik.connector.core.collections.AbstractCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    synchronized OrderAdapter loadOrder( final long orderId ) throws UnknownOrderException {
        OrderAdapter order = getValue();
        if(order != null) {
            return order;
        }
        try {
            final Order baseOrder = owner.orderProxy.getOrder(orderId);
            order = new OrderAdapter(baseOrder, owner.getCurrencyPair(baseOrder));
            // Closed orders are returned but not stored, so each later load of a closed order
            // calls the proxy again. verify in finally runs both on success and on failure.
            if(!order.getStatus().isClosed()) {
                setValue(order);
            }
            return order;

        } finally {
            verify(orderId);
        }
    }
}
