/*
 * Reports a failed close-all-tickets-by-currency-pair result. It looks up the CurrencyPair for the
 * command's cpId through the owner and passes it, with the result, to a notifier also reached
 * through the owner.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseAllByCpFailListener implements CommandResultListener<CloseAllTicketsByCpCommand,
        TicketOperationNotAcceptedException> {
    @Override
    public void onResult(Result<CloseAllTicketsByCpCommand, ?,
            TicketOperationNotAcceptedException> result) {
        // The pair is resolved from the cause command's cpId, so the notification carries the pair
        // itself rather than its id.
        CurrencyPair currencyPair = d._access$3000(owner).
                getCurrencyPair(result.getCauseCommand().getCpId());
        d._access$1200(owner).notifyCloseAllTicketsFail(result, currencyPair);
	}
	
	CloseAllByCpFailListener(d owner) {
		this.owner = owner;
    }
	
	final d owner;
}
