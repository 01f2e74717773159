/*
 * Finishes a change-entry request by plugging a ChangeEntryOrderCommand and a conversion to
 * SingleOrder into ChangePendingCallback. ChangePendingCallback then sets the shared future on
 * success or failure. The command is stored at construction and returned unchanged as the cause of
 * each result.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.SingleOrder;
import com.google.common.util.concurrent.SettableFuture;

import fip.orders.common.Order;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;

class ChangeEntryCallback extends ChangePendingCallback<ChangeEntryOrderCommand,SingleOrder> {

    // <editor-fold defaultstate="collapsed" desc="Component operations">
    @Override
    protected SingleOrder convertOrder(Order order) {
		// OrderAdapter serves as the SingleOrder; its second argument is computed from the owner
		// and the raw order.
		return new OrderAdapter(order, d._access$2000(owner, order));
    }

    @Override
    protected ChangeEntryOrderCommand getChangeCommand() {
        return changeEntryOrderCommand;
    }

    ChangeEntryCallback(d owner, SettableFuture future,
        ChangeEntryOrderCommand changeEntryOrderCommand) {
		super(owner, future);
        this.changeEntryOrderCommand = changeEntryOrderCommand;
	}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private state">
    final ChangeEntryOrderCommand changeEntryOrderCommand;
    // </editor-fold>
}
