/*
 * Finishes a change-stop request by giving ChangePendingCallback a ChangeStopPendingOrderCommand
 * and a conversion of the raw order to StopOrder. The base class calls both when the modify call
 * succeeds or fails, and sets the shared future. The stored command is reported as the cause of
 * every result.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.StopOrder;
import com.google.common.util.concurrent.SettableFuture;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;

class ChangeStopCallback extends ChangePendingCallback<ChangeStopPendingOrderCommand, StopOrder> {

    // <editor-fold defaultstate="collapsed" desc="Component operations">
    @Override
    protected StopOrder convertOrder(Order order) {
        // OrderAdapter is returned as the StopOrder, built from the raw order and a value derived
        // from the owner for it.
        return new OrderAdapter(order, d._access$2000(owner, order));
    }

    @Override
    protected ChangeStopPendingOrderCommand getChangeCommand() {
        return changeStopPendingOrderCommand;
    }

    ChangeStopCallback(d owner, SettableFuture future,
        ChangeStopPendingOrderCommand changeStopPendingOrderCommand) {
		super(owner, future);
        this.changeStopPendingOrderCommand = changeStopPendingOrderCommand;
	}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private state">
    final ChangeStopPendingOrderCommand changeStopPendingOrderCommand;
    // </editor-fold>
}
