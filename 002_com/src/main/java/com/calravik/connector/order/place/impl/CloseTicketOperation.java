/*
 * Wraps a close-ticket command as an order management call. It sends the ticket id and command id
 * to the backend, and this override declares only the remote, not-accepted and ticket-not-found
 * exceptions.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.fxdeals.common.ticket.TicketNotFoundException;
import fip.orders.common.command.CloseTicketCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;

import java.rmi.RemoteException;

public final class CloseTicketOperation extends OrderManagementCall {
    private final CloseTicketCommand command;

    public CloseTicketOperation(TransportProxy proxy,
                                CloseTicketCommand command,
                                CommandListener executor) {
        super(proxy, executor);
        this.command = command;
    }

    @Override
    protected void doCallImpl(OrderManagement backend) throws RemoteException, TicketOperationNotAcceptedException, TicketNotFoundException {
        // Backend exceptions are declared, not caught, so handling them is left to the calling
        // OrderManagementCall machinery.
        backend.closeTicket(command.getTicketId(), command.getCommandId());
    }
}
