/*
 * Wraps a close-position command as an order management call. It passes the account id, currency
 * pair id, external order id and command id to the backend in that order.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.ClosePositionCommand;

public final class ClosePositionOperation extends OrderManagementCall {

    private final ClosePositionCommand command;

    public ClosePositionOperation(TransportProxy proxy,
                                  ClosePositionCommand command,
                                  CommandListener executor) {
        super(proxy, executor);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement backend) throws Throwable {
        // The external order id goes along with the position's account and pair ids, and the
        // command id is passed last, as in the other close calls.
        backend.closePosition(command.getAccountId(), command.getCurrencyPairId(),
                command.getExternalOrderId(), command.getCommandId());
    }

}
