package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.command.CloseTicketsCommand;

/**
 * The ticket closing task.
 */
public final class CloseTicketsTask extends OrderManagementCall {
    private final CloseTicketsCommand command;

    /**
     * Creates the task for specified transport with provided information.
     *
     * @param transport        the transport proxy.
     * @param result          the result handler.
     * @param command      the command.
     */
    public CloseTicketsTask(TransportProxy transport, CommandListener result, CloseTicketsCommand command) {
        super(transport, result);
        this.command = command;
    }

    @Override
	protected void doCallImpl(OrderManagement proxy) throws Throwable {
        proxy.closeTickets(command.getTicketIds(), command.getCommandId());
    }
}
