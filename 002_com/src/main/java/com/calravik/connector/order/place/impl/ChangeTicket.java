package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.h;
import com.calravik.order.ejb.OrderManagement;

import fip.ordprocessing.common.ticket.ChangeTicketCommand;

public final class ChangeTicket extends r {

    private final ChangeTicketCommand command;

    public ChangeTicket(TransportProxy tmsConnector,
                        ChangeTicketCommand command,
                        h executorService) {
        super(tmsConnector, executorService);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement orderManagement) throws Throwable {
        orderManagement.changeTicket(command);
    }
}
