package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.PlaceOrdersCommand;

/**
 * The orders placement task.
 */
public final class PlaceOrdersTask extends OrderManagementCall {
    private final PlaceOrdersCommand command;

    /**
     * Creates the task for specified transport with provided information.
     *
     * @param transport        the transport proxy.
     * @param placeOrdersCommand      the command.
     * @param result          the result handler.
     */
    public PlaceOrdersTask(TransportProxy transport, PlaceOrdersCommand placeOrdersCommand, CommandListener result) {
        super(transport, result);
        command = placeOrdersCommand;
    }

    @Override
	protected void doCallImpl(OrderManagement proxy) throws Throwable {
        proxy.placeOrders(command.getOrdersParams(), command.getCommandId());
    }

    @Override
    public String toString() {
        return super.toString() + '.' + command;
    }
}
