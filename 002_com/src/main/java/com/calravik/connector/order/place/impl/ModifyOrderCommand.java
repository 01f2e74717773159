/*
 * Base for commands that change an order through OrderManagement and keep the order the call
 * returns. Subclasses supply modifyImpl and the order id.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.Order;

import java.util.concurrent.atomic.AtomicReference;

abstract class ModifyOrderCommand extends OrderManagementCommand {
    protected final AtomicReference<Order> resultedOrder = new AtomicReference<Order>();

    protected ModifyOrderCommand(TransportProxy transportProxy) {
        super(transportProxy);
    }

    protected ModifyOrderCommand(TransportProxy transportProxy, CommandListener commandListener) {
        super(transportProxy, commandListener);
    }

    protected abstract Order modifyImpl(OrderManagement orderManagement) throws Throwable;

    protected abstract long getOrderId();

    @Override
    protected final void doCallImpl(final OrderManagement orderManagement) throws Throwable {
        // The final doCallImpl stores whatever modifyImpl returns in the AtomicReference.
        // getResultedOrder therefore yields null until the call completes and afterwards that
        // order, visible across threads.
        resultedOrder.set(modifyImpl(orderManagement));
    }

    public Order getResultedOrder() {
        return resultedOrder.get();
    }
}
