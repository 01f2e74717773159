/*
 * Reports a failed close-all-tickets command: onFail builds a failure Result from the stored
 * command and the failed command's error, tagged with TicketOperationNotAcceptedException, and
 * passes it to notifyCloseAllTicketsFail on the object d._access$1200 returns for the owner.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.connector.core.concurrent.AbstractCommand;

import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseAllFailHandler extends CommandListenerAdapter {
    private final CloseAllTicketsCommand command;

    final d owner;

    CloseAllFailHandler(
            d owner,
            final CloseAllTicketsCommand command) {
        this.owner = owner;
        this.command = command;
    }

    CloseAllFailHandler(
            d owner,
            final CloseAllTicketsCommand command,
            final ClosePositionCallback marker) {
        this(owner, command);
    }

    /**
     * No currency pair is looked up here, so the single-argument form of notifyCloseAllTicketsFail
     * is used, unlike the by-currency-pair handler.
     */
    @Override
    public void onFail(final AbstractCommand result) {
        d._access$1200(this.owner).notifyCloseAllTicketsFail(
                Result.fail(
                        this.command,
                        result.getError(),
                        TicketOperationNotAcceptedException.class
                )
        );
    }
}
