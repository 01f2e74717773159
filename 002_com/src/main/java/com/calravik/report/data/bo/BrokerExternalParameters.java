/*
 * Immutable, serializable value holder pairing a required numeric ibId with two optional
 * attributes, an ExternalIbType and a collateral account id, either of which may be null.
 */
package com.calravik.report.data.bo;

import fip.base.common.ExternalIbType;

import java.io.Serializable;

import javax.annotation.Nullable;

public class BrokerExternalParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long ibId;
  @Nullable
  private final ExternalIbType externalIbType;
  @Nullable
  private final Long collateralAccountId;

  public BrokerExternalParameters(long ibId, @Nullable ExternalIbType externalIbType,
      @Nullable Long collateralAccountId) {
    this.ibId = ibId;
    this.externalIbType = externalIbType;
    this.collateralAccountId = collateralAccountId;
  }

  public long getIbId() {
    return ibId;
  }

  @Nullable
  public ExternalIbType getExternalIbType() {
    return externalIbType;
  }

  @Nullable
  public Long getCollateralAccountId() {
    return collateralAccountId;
  }
}
