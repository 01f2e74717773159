package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownOrderException;

import fip.orders.common.Order;

final class OrderEntry extends com.calravik.connector.core.collections.c<aN> {


    /*package*/ final c owner;
    /*package*/ OrderEntry(c owner, com.calravik.connector.core.collections.AbstractCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    synchronized aN loadOrder( final long orderId ) throws UnknownOrderException {
        aN order = getValue();
        if(order != null) {
            return order;
        }
        try {
            final Order baseOrder = owner.orderProxy.getOrder(orderId);
            order = new aN(baseOrder, owner.fillOrderGroupOrderId(baseOrder));
            if(!order.getStatus().isClosed()) {
                setValue(order);
            }
            return order;

        } finally {
            verify(orderId);
        }
    }
}
