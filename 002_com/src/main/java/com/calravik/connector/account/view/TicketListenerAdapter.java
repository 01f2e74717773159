/*
 * Gives every TicketListener callback an empty body, so a listener can extend it and override only
 * the events it handles; unlike AccountAdapter it is concrete and can also be used directly as a
 * listener that ignores every event.
 */
package com.calravik.connector.account.view;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.TicketSnapshot;

import java.util.Date;

public class TicketListenerAdapter implements TicketListener {

	@Override
	public void onTicketLiquidated(long liquidationId, long ticketId,
			                       Deal liquidationDeal, Date liquidationTime,
			                       boolean isOffline) { }

	@Override
	public void onTicketAmountChange(AccountSnapshot accountSnapshot,
			TicketSnapshot ticketSnapshot, Deal deal) {
	}

	@Override
	public void onTicketRateChange(TicketSnapshot ticketSnapshot, Issuer issuer) {
	}
}
