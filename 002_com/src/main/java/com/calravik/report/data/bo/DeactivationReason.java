/*
 * Enumerates deactivation reasons, each tied to a three-letter abbreviation, and maps
 * abbreviations back to constants.
 */
package com.calravik.report.data.bo;

import javax.annotation.Nullable;

public enum DeactivationReason {
  PER_SYSTEM("SYS"),
  PER_COMPLIANCE("COM"),
  PER_CUSTOMER("CUS");

  private final String abbreviation;

  DeactivationReason(String abbreviation) {
    this.abbreviation = abbreviation;
  }

  public String abbreviation() {
    return abbreviation;
  }

  @Nullable
  public static DeactivationReason fromAbbr(@Nullable String abbreviation) {
    if (abbreviation == null) {
      return null;
    }

    for (DeactivationReason reason : values()) {
      if (reason.abbreviation.equals(abbreviation)) {
        return reason;
      }
    }

    throw new IllegalArgumentException("abbreviation: " + abbreviation);
  }
}
