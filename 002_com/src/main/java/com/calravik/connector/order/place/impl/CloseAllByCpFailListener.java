package com.calravik.connector.order.place.impl;

import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseAllByCpFailListener implements ay<CloseAllTicketsByCpCommand,
        TicketOperationNotAcceptedException> {
    @Override
    public void onResult(Result<CloseAllTicketsByCpCommand, ?,
            TicketOperationNotAcceptedException> result) {
        CurrencyPair currencyPair = owner.cpOracle.
                getCurrencyPair(result.getCauseCommand().getCpId());
        owner.placeCommand.notifyCloseAllTicketsFail(result, currencyPair);
	}
	
	private CloseAllByCpFailListener(d owner) {
		this.owner = owner;
    }
	
	final d owner;
}
