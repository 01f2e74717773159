/*
 * Immutable, serializable snapshot for one account id, carrying two int counters named for
 * unconfirmed items at 24 and 48 hours; the constructor stores them without range checks, so
 * negative values pass through.
 */
package com.calravik.report.data.ecp;

import java.io.Serializable;

public class EcpAccountState implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long accountId;
  private final int unconfirmed24Count;
  private final int unconfirmed48Count;

  public EcpAccountState(long accountId, int unconfirmed24Count, int unconfirmed48Count) {
    this.accountId = accountId;
    this.unconfirmed24Count = unconfirmed24Count;
    this.unconfirmed48Count = unconfirmed48Count;
  }

  public long getAccountId() {
    return accountId;
  }

  public int getUnconfirmed24Count() {
    return unconfirmed24Count;
  }

  public int getUnconfirmed48Count() {
    return unconfirmed48Count;
  }
}
