/*
 * Queued event for the start or finish of an account liquidation, holding the liquidation info and
 * whether the message was created offline.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import fip.liquidation.common.AccountLiquidation;

class LiquidationStatusEvent implements Event<AccountListener> {

  final EnqueuingLiquidationListener parent;
  final AccountLiquidation accountLiquidation;
  final boolean isOffline;

  LiquidationStatusEvent(EnqueuingLiquidationListener parent, AccountLiquidation accountLiquidation, boolean isOffline) {
    this.parent = parent;
    this.accountLiquidation = accountLiquidation;
    this.isOffline = isOffline;
  }

  @Override
  public void notifyListener(AccountListener listener) {
    // Dispatch goes back through the parent listener, which picks the completed or started
    // callback from the liquidation status string and logs an error for any other status.
    parent.notifyLiquidationStatusChange(listener, accountLiquidation, isOffline);
  }
}
