/*
 * Forwards a failed close-all-tickets result to the notifier reached through the owner, with no
 * currency pair attached, unlike the by-pair listener.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseAllFailListener implements CommandResultListener<CloseAllTicketsCommand,
        TicketOperationNotAcceptedException> {
    @Override
    public void onResult(Result<CloseAllTicketsCommand, ?,
            TicketOperationNotAcceptedException> result) {
        d._access$1200(owner).notifyCloseAllTicketsFail(result);
	}
		
	CloseAllFailListener(d owner) {
		this.owner = owner;
	}
	
	final d owner;
}
