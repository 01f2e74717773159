/*
 * Queued event that reports a change to an account's COD figures. On delivery it reads the account
 * id, the COD and last adjustment amount in deposit currency, and the version from the held
 * account, then passes them to the listener.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import fip.accounts.common.IAccount;

class CodChangeEvent implements Event<AccountListener> {

  final AccountChangeListener parent;
  final IAccount account;

  CodChangeEvent(AccountChangeListener parent, IAccount account) {
    this.parent = parent;
    this.account = account;
  }

  @Override
  public void notifyListener(AccountListener listener) {
    listener.onCodChange(account.getAccountId(),
        account.getCODInDepositCurrency(), account.getLastAdjustmentAmountInDepositCurrency(), account.getVersion());
  }
}
