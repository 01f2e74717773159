/*
 * Passes a ChangeTicketCommand, stored at construction, to the order-management service as an
 * OrderManagementCall, and keeps nothing the service returns.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;

import fip.ordprocessing.common.ticket.ChangeTicketCommand;

public final class ChangeTicket extends OrderManagementCall {

    private final ChangeTicketCommand command;

    public ChangeTicket(TransportProxy tmsConnector,
                        ChangeTicketCommand command,
                        CommandListener executorService) {
        super(tmsConnector, executorService);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement orderManagement) throws Throwable {
        // Any Throwable from changeTicket leaves doCallImpl as it was thrown.
        orderManagement.changeTicket(command);
    }
}
