/*
 * Finishes a change-limit request by supplying ChangePendingCallback with a
 * ChangeLimitPendingOrderCommand and a conversion of the raw order to LimitOrder. The base class
 * uses both to fill the shared future once the modify call ends. The command given to the
 * constructor is the one reported as each result's cause.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.LimitOrder;
import com.google.common.util.concurrent.SettableFuture;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;

class ChangeLimitCallback extends ChangePendingCallback<ChangeLimitPendingOrderCommand, LimitOrder> {

    // <editor-fold defaultstate="collapsed" desc="Component operations">
    @Override
    protected LimitOrder convertOrder(Order order) {
        // OrderAdapter is returned as the LimitOrder, built from the raw order and a value derived
        // from the owner for it.
        return new OrderAdapter(order, d._access$2000(owner, order));
    }

    @Override
    protected ChangeLimitPendingOrderCommand getChangeCommand() {
        return changeLimitPendingOrderCommand;
    }

    ChangeLimitCallback(d owner, SettableFuture future,
        ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand) {
		super(owner, future);
        this.changeLimitPendingOrderCommand = changeLimitPendingOrderCommand;
	}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private state">
    final ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand;
    // </editor-fold>
}
