/*
 * Immutable, serializable record of a disabled entry, holding two id and name pairs, the Date it
 * was disabled, and an optional comment and DeactivationReason.
 */
package com.calravik.report.data.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class InactiveTrader implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long rtId;
  private final String rtName;
  private final long ibId;
  private final String ibName;
  private final Date disabled;
  @Nullable
  private final String comment;
  @Nullable
  private final DeactivationReason reason;

  /**
   * Both names and the disabled date must be non-null and fail fast with a NullPointerException
   * naming the parameter; comment and reason may be null, for example when
   * DeactivationReason.fromAbbr was given null.
   */
  public InactiveTrader(long rtId, String rtName, long ibId, String ibName, Date disabled,
      @Nullable String comment, @Nullable DeactivationReason reason) {
    this.rtId = rtId;
    this.rtName = Objects.requireNonNull(rtName, "rtName");
    this.ibId = ibId;
    this.ibName = Objects.requireNonNull(ibName, "ibName");
    this.disabled = Objects.requireNonNull(disabled, "disabled");
    this.comment = comment;
    this.reason = reason;
  }

  public long getRtId() {
    return rtId;
  }

  public String getRtName() {
    return rtName;
  }

  public long getIbId() {
    return ibId;
  }

  public String getIbName() {
    return ibName;
  }

  /**
   * Returns the same Date instance that was passed to the constructor.
   */
  public Date getDisabled() {
    return disabled;
  }

  @Nullable
  public String getComment() {
    return comment;
  }

  public @Nullable DeactivationReason getReason() {
    return reason;
  }
}
