/*
 * Carries one account status change as a queued event, holding the account and the status captured
 * when the change was seen.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import fip.accounts.common.IAccount;

class AccountStatusEvent implements Event<AccountListener> {

  final AccountChangeListener parent;
  final IAccount account;
  final AccountStatus status;

  AccountStatusEvent(AccountChangeListener parent, IAccount account, AccountStatus status) {
    this.parent = parent;
    this.account = account;
    this.status = status;
  }

  @Override
  public void notifyListener(AccountListener listener) {
    // Id and version are read from the account only when the event is delivered, while the status
    // was fixed at construction.
    listener.onStatusChange(account.getAccountId(), status, account.getVersion());
  }
}
