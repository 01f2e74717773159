/*
 * Callbacks for ticket events: a liquidation deal on a ticket with its time and offline flag, an
 * amount change carrying account and ticket snapshots with a deal, and a rate change with its
 * issuer.
 */
package com.calravik.connector.account.view;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.TicketSnapshot;

import java.util.Date;

public interface TicketListener {
  void onTicketLiquidated(long liquidationId, long ticketId, Deal liquidationDeal, Date liquidateTime, boolean isOffline);
  void onTicketAmountChange(AccountSnapshot accountSnapshot, TicketSnapshot ticketSnapshot, Deal deal);
  void onTicketRateChange(TicketSnapshot ticketSnapshot, Issuer issuer);
}
