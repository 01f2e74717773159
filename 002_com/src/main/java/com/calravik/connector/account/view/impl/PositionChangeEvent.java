/*
 * Queued event that reports a position change to an account listener. It carries the account
 * snapshot, the position snapshot and a list of deals, and passes all three through unchanged on
 * delivery.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import java.util.List;

class PositionChangeEvent implements Event<AccountListener> {

  final AccountSnapshot accountSnapshot;
  final PositionSnapshot positionSnapshot;
  /**
   * Raw list handed to the listener as given; its element type is not checked here.
   */
  final List deals;
  final OwnDealMessageListener parent;

  PositionChangeEvent(OwnDealMessageListener parent, AccountSnapshot accountSnapshot, PositionSnapshot positionSnapshot, List deals) {
    this.parent = parent;
    this.accountSnapshot = accountSnapshot;
    this.positionSnapshot = positionSnapshot;
    this.deals = deals;
  }

  @Override
  public void notifyListener(AccountListener listener) {
    listener.onPositionChange(accountSnapshot, positionSnapshot, deals);
  }
}
