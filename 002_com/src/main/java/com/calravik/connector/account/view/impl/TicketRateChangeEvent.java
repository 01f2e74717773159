/*
 * Queued event telling a ticket listener that a ticket's rate changed. It carries the ticket
 * snapshot and the issuer, which are forwarded unchanged.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.Event;

class TicketRateChangeEvent implements Event<TicketListener> {

  final TicketSnapshot ticketSnapshot;
  final Issuer issuer;
  final EnqueuingTicketListener parent;

  TicketRateChangeEvent(EnqueuingTicketListener parent, TicketSnapshot ticketSnapshot, Issuer issuer) {
    this.parent = parent;
    this.ticketSnapshot = ticketSnapshot;
    this.issuer = issuer;
  }

  @Override
  public void notifyListener(TicketListener listener) {
    // Both values were captured when the event was created, so the listener sees the snapshot as
    // it was at that time.
    listener.onTicketRateChange(ticketSnapshot, issuer);
  }
}
