/*
 * Base for order-management calls that change an order. The final doCallImpl stores whatever
 * modifyImpl returns, and getResultedOrder reads it once the call has run.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.Order;

abstract class ModifyOrderCall extends OrderManagementCall {

    /**
     * An AtomicReference, so the order set by the thread running the call is visible to whichever
     * thread reads it. It stays null until modifyImpl has returned.
     */
    protected final java.util.concurrent.atomic.AtomicReference<Order> resultedOrder =
        new java.util.concurrent.atomic.AtomicReference<Order>();

    protected ModifyOrderCall(TransportProxy proxy) {
        super(proxy);
    }

    protected ModifyOrderCall(TransportProxy proxy,
                                   com.calravik.connector.core.concurrent.CommandListener listManager) {
        super(proxy, listManager);
    }

    @Override
    protected final void doCallImpl(final OrderManagement remote) throws Throwable {
        resultedOrder.set(modifyImpl(remote));
    }

    protected abstract Order modifyImpl(final OrderManagement om) throws Throwable;

    protected abstract long getOrderId();

    public Order getResultedOrder() {
        return resultedOrder.get();
    }
}
