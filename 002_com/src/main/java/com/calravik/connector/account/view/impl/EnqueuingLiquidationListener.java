/*
 * Liquidation listener that wraps each notification in an event and enqueues it, rather than
 * calling listeners directly. Ticket liquidations go to the owner's ticket collector, while
 * position liquidations and status changes go to the general collector.
 */
package com.calravik.connector.account.view.impl;

import fip.liquidation.common.AccountLiquidation;
import fip.liquidation.common.messaging.ClosePositionMessage;
import fip.liquidation.common.messaging.CloseTicketMessage;

class EnqueuingLiquidationListener extends LiquidationMessageListener {

  EnqueuingLiquidationListener(C outer) {
    // Passing true makes the superclass acknowledge each message as soon as it arrives, before its
    // type is checked.
    super(outer, true);
  }

  @Override
  protected void notifyTicketLiquidated(CloseTicketMessage closeTicketMessage, boolean offlineCreated, v liquidationDeal) {
    owner.getMTicketCollector().enqueueEvent(new TicketLiquidatedEvent(this, closeTicketMessage, liquidationDeal, offlineCreated));
  }

  @Override
  protected void notifyPositionLiquidated(ClosePositionMessage closePositionMessage, boolean offlineCreated, v liquidationDeal) {
    owner.getMCollector().enqueueEvent(new PositionLiquidatedEvent(this, closePositionMessage, liquidationDeal, offlineCreated));
  }

  @Override
  protected void notifyLiquidationStatusChange(AccountLiquidation accountLiquidation, boolean offlineCreated) {
    owner.getMCollector().enqueueEvent(new LiquidationStatusEvent(this, accountLiquidation, offlineCreated));
  }
}
