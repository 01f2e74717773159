/*
 * Immutable, serializable description of an account, keyed by a required numeric id and carrying
 * six optional attributes such as full name, settlement currency and agreement details, each of
 * which may be null. EcpTrade holds one of these and includes it in its own toString output.
 */
package com.calravik.report.data.ecp;

import java.io.Serializable;

import javax.annotation.Nullable;

public class EcpAccount implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long ecpAccountId;
  @Nullable
  private final String fullName;
  @Nullable
  private final String settlementCurrency;
  /**
   * Boxed Long so that a missing agreement date is null instead of a sentinel number.
   */
  @Nullable
  private final Long agreementDate;
  @Nullable
  private final String agreementTitle;
  @Nullable
  private final String counterPartyOfficeAddress;
  @Nullable
  private final String leiCici;

  /**
   * Stores every argument as given, without null checks; only the id is primitive and so always
   * present.
   */
  public EcpAccount(long ecpAccountId, @Nullable String fullName, @Nullable String settlementCurrency,
      @Nullable Long agreementDate, @Nullable String agreementTitle, @Nullable String counterPartyOfficeAddress,
      @Nullable String leiCici) {
    this.ecpAccountId = ecpAccountId;
    this.fullName = fullName;
    this.settlementCurrency = settlementCurrency;
    this.agreementDate = agreementDate;
    this.agreementTitle = agreementTitle;
    this.counterPartyOfficeAddress = counterPartyOfficeAddress;
    this.leiCici = leiCici;
  }

  public long getEcpAccountId() {
    return ecpAccountId;
  }

  @Nullable
  public String getFullName() {
    return fullName;
  }

  @Nullable
  public String getSettlementCurrency() {
    return settlementCurrency;
  }

  @Nullable
  public Long getAgreementDate() {
    return agreementDate;
  }

  @Nullable
  public String getAgreementTitle() {
    return agreementTitle;
  }

  @Nullable
  public String getCounterPartyOfficeAddress() {
    return counterPartyOfficeAddress;
  }

  @Nullable
  public String getLeiCici() {
    return leiCici;
  }
}
