/*
 * Queued event for ticket listeners reporting that a ticket was closed by liquidation. It holds
 * the close message, the deal already converted from it, and whether the message was created
 * offline.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.Event;

import fip.liquidation.common.messaging.CloseTicketMessage;

class TicketLiquidatedEvent implements Event<TicketListener> {

  final EnqueuingLiquidationListener parent;
  final CloseTicketMessage closeTicketMessage;
  final v liquidationDeal;
  final boolean isOffline;

  TicketLiquidatedEvent(EnqueuingLiquidationListener parent, CloseTicketMessage closeTicketMessage, v liquidationDeal, boolean isOffline) {
    this.parent = parent;
    this.closeTicketMessage = closeTicketMessage;
    this.liquidationDeal = liquidationDeal;
    this.isOffline = isOffline;
  }

  @Override
  public void notifyListener(TicketListener listener) {
    // The ids come from the close message, and the execution date comes from the message's raw
    // liquidation deal rather than from the converted one.
    listener.onTicketLiquidated(
        closeTicketMessage.getLiquidationId(),
        closeTicketMessage.getTicket().getTicketId(),
        liquidationDeal,
        closeTicketMessage.getLiquidationDeal().getExecDate(), isOffline);
  }
}
