/*
 * Queued event reporting that a position was closed by liquidation. It holds the close message,
 * the deal already converted from it, and whether the message was created offline.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import fip.liquidation.common.messaging.ClosePositionMessage;

class PositionLiquidatedEvent implements Event<AccountListener> {

  final EnqueuingLiquidationListener parent;
  final ClosePositionMessage closePositionMessage;
  final v liquidationDeal;
  final boolean isOffline;

  PositionLiquidatedEvent(EnqueuingLiquidationListener parent, ClosePositionMessage closePositionMessage, v liquidationDeal, boolean isOffline) {
    this.parent = parent;
    this.closePositionMessage = closePositionMessage;
    this.liquidationDeal = liquidationDeal;
    this.isOffline = isOffline;
  }

  @Override
  public void notifyListener(AccountListener listener) {
    // The liquidation id and execution date come from the close message's own deal, while the
    // converted deal is passed alongside them.
    listener.onPositionLiquidated(
        closePositionMessage.getLiquidationId(),
            liquidationDeal,
        closePositionMessage.getFxDeal().getExecDate(),
        isOffline);
  }
}
