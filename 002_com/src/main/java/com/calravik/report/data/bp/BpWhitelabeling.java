/*
 * Immutable, serializable pair of optional small and large logo strings; either may be null, and
 * the class neither validates nor transforms them.
 */
package com.calravik.report.data.bp;

import java.io.Serializable;

import javax.annotation.Nullable;

public class BpWhitelabeling implements Serializable {
  private static final long serialVersionUID = 1L;

  @Nullable
  private final String smallLogo;
  @Nullable
  private final String largeLogo;

  public BpWhitelabeling(@Nullable String smallLogo, @Nullable String largeLogo) {
    this.smallLogo = smallLogo;
    this.largeLogo = largeLogo;
  }

  @Nullable
  public String getSmallLogo() {
    return smallLogo;
  }

  @Nullable
  public String getLargeLogo() {
    return largeLogo;
  }
}
