/*
 * Queued event for ticket listeners that reports a change in a ticket's amount. It carries the
 * account snapshot, the ticket snapshot and the deal that caused the change, and forwards them
 * unchanged.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.Event;

class TicketAmountChangeEvent implements Event<TicketListener> {

  final AccountSnapshot accountSnapshot;
  final TicketSnapshot ticketSnapshot;
  final Deal deal;
  final OwnDealMessageListener parent;

  TicketAmountChangeEvent(OwnDealMessageListener parent, AccountSnapshot accountSnapshot, TicketSnapshot ticketSnapshot, Deal deal) {
    this.parent = parent;
    this.accountSnapshot = accountSnapshot;
    this.ticketSnapshot = ticketSnapshot;
    this.deal = deal;
  }

  @Override
  public void notifyListener(TicketListener listener) {
    // Goes to a TicketListener rather than an AccountListener, so it is delivered through the
    // ticket side of event delivery.
    listener.onTicketAmountChange(accountSnapshot, ticketSnapshot, deal);
  }
}
