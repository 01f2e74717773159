/*
 * Immutable, serializable trade record that links an EcpAccount and an EcpCp with dates, amounts
 * and a rate, and derives two status flags once at construction. Dates are longs, with settlement
 * and confirmation acceptance held as boxed Longs that may be null. toString prints every field
 * through Guava's MoreObjects helper, nesting the account's and EcpCp's own toString output.
 */
package com.calravik.report.data.ecp;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class EcpTrade implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long rdoId;
  private final long tradeDate;
  private final long valueDate;
  /**
   * May hold null even though it has no annotation; the constructor stores null as is.
   */
  private final Long settlementDate;
  private final String usi;
  private final double amountBc;
  private final double amountCc;
  private final double rate;
  private final Long confirmationAcceptanceDate;
  private final EcpAccount account;
  private final EcpCp cp;
  private final boolean unconfirmedOverdue;
  private final boolean lateAcceptance;

  public EcpTrade(long rdoId, long tradeDate, long valueDate, Long settlementDate, String usi, double amountBc,
      double amountCc, double rate, Long confirmationAcceptanceDate, EcpAccount account, EcpCp cp) {
    this.rdoId = rdoId;
    this.tradeDate = tradeDate;
    this.valueDate = valueDate;
    this.settlementDate = settlementDate;
    this.usi = usi;
    this.amountBc = amountBc;
    this.amountCc = amountCc;
    this.rate = rate;
    this.confirmationAcceptanceDate = confirmationAcceptanceDate;
    this.account = account;
    this.cp = cp;
    // Computed against the wall clock at construction, so the flag is frozen: a trade built before
    // its value date stays false after that date passes, and a deserialized instance keeps the
    // stored value. For example, value date 1000, no acceptance and clock 1500 give true.
    unconfirmedOverdue = (confirmationAcceptanceDate == null) && (valueDate <= System.currentTimeMillis());
    // True when acceptance came on or after the value date: value 1000 with acceptance 1000 gives
    // true, and with acceptance 999 gives false. When there is no acceptance the &&
    // short-circuits, so the null Long is never unboxed.
    lateAcceptance = (confirmationAcceptanceDate != null) && (valueDate <= confirmationAcceptanceDate);
  }

  public long getRdoId() {
    return rdoId;
  }

  public long getTradeDate() {
    return tradeDate;
  }

  public long getValueDate() {
    return valueDate;
  }

  public Long getSettlementDate() {
    return settlementDate;
  }

  public String getUsi() {
    return usi;
  }

  public double getAmountBc() {
    return amountBc;
  }

  public double getAmountCc() {
    return amountCc;
  }

  public double getRate() {
    return rate;
  }

  public Long getConfirmationAcceptanceDate() {
    return confirmationAcceptanceDate;
  }

  public EcpAccount getAccount() {
    return account;
  }

  public EcpCp getCp() {
    return cp;
  }

  public boolean isUnconfirmedOverdue() {
    return unconfirmedOverdue;
  }

  public boolean isLateAcceptance() {
    return lateAcceptance;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("rdoId", rdoId)
        .add("tradeDate", tradeDate)
        .add("valueDate", valueDate)
        .add("settlementDate", settlementDate)
        .add("usi", usi)
        .add("amountBc", amountBc)
        .add("amountCc", amountCc)
        .add("rate", rate)
        .add("confirmationAcceptanceDate", confirmationAcceptanceDate)
        .add("account", account)
        .add("cp", cp)
        .add("unconfirmedOverdue", unconfirmedOverdue)
        .add("lateAcceptance", lateAcceptance)
        .toString();
  }
}
