/*
 * Reports a failed close-all-tickets-by-currency-pair command. When the command fails, onFail
 * looks up the command's currency pair id to get a CurrencyPair. It then passes a failure Result,
 * together with that pair, to notifyCloseAllTicketsFail on the object that d._access$1200 returns
 * for the owner.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseAllByCpFailHandler extends CommandListenerAdapter {
    private final CloseAllTicketsByCpCommand command;

    final d owner;

    CloseAllByCpFailHandler(
            d owner,
            final CloseAllTicketsByCpCommand command) {
        this.owner = owner;
        this.command = command;
    }

    CloseAllByCpFailHandler(
            d owner,
            final CloseAllTicketsByCpCommand command,
            final ClosePositionCallback marker) {
        this(owner, command);
    }

    /**
     * The failure Result wraps the original command, the failed command's error and
     * TicketOperationNotAcceptedException as the failure class. The pair lookup runs first so the
     * notification can carry the pair.
     */
    @Override
    public void onFail(final AbstractCommand result) {
        final CurrencyPair cp = d._access$3000(this.owner).getCurrencyPair(
                command.getCpId()
        );
        d._access$1200(this.owner).notifyCloseAllTicketsFail(
                Result.fail(
                        this.command,
                        result.getError(),
                        TicketOperationNotAcceptedException.class
                ),
                cp
        );
    }
}
