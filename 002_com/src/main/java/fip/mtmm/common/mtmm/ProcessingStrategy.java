/*
 * Maps a relation's legacy flags to one of four strategies. It also writes a strategy back, either
 * into a parameter map under IS_STP and IS_ATP or into a mutable relation through setStp and
 * setAtp. BRK is written exactly like ACC, so resolving a map written for BRK gives ACC.
 */
package fip.mtmm.common.mtmm;

import java.util.Map;

@Deprecated
public enum  ProcessingStrategy {
  ACC,
  STP,
  ATP,
  BRK
   ;

  public static final ProcessingStrategy DEFAULT = ACC;

  /**
   * Checks in the order STP, ATP, BRK; with MarketTakerInMMInfo isBrk is false, so only STP, ATP
   * or ACC can result.
   */
  public static ProcessingStrategy resolve(IMarketTakerInMM mtmm) {
    if (mtmm.isStp()) {
      return STP;
    } else if (mtmm.isAtp()) {
      return ATP;
    } else if (mtmm.isBrk()) {
      return BRK;
    } else {
      return ACC;
    }
  }

  public static ProcessingStrategy resolve(Map parameters) {
    final Object isAtp = parameters.get("IS_ATP");
    final Object isStp = parameters.get("IS_STP");
    final Object isBrk = parameters.get("IS_BRK");

    // Only Boolean values count. Examples: none of the three keys present gives null; IS_ATP=false
    // with IS_STP=false gives ACC even when IS_BRK=true; IS_ATP=false alone with IS_BRK=true gives
    // BRK.
    if (isAtp != null || isStp != null || isBrk != null) {
      if (isAtp instanceof Boolean) {
        if (Boolean.TRUE.equals(isAtp)) {
          return ATP;
        } else if (isStp instanceof Boolean) {
          if (Boolean.TRUE.equals(isStp)) {
            return STP;
          } else {
            return ACC;
          }
        }
      }
      if (isStp instanceof Boolean && Boolean.TRUE.equals(isStp)){
          return STP;
      } else if (isBrk instanceof Boolean) {
          return Boolean.TRUE.equals(isBrk) ? BRK : ACC;
      }
    }
    return null;
  }

  public void apply(Map parameters) {
    switch (this) {
      case BRK:
      case ACC:
        parameters.put("IS_STP", false);
        parameters.put("IS_ATP", false);
        break;
      case STP:
        parameters.put("IS_STP", true);
        parameters.put("IS_ATP", false);
        break;
      case ATP:
        parameters.put("IS_STP", false);
        parameters.put("IS_ATP", true);
        break;
      // No current constant reaches this branch; it throws if a constant is added without a case.
      default:
        throw new IllegalArgumentException("Can not process " + this);
    }
  }

  /**
   * With MarketTakerInMMInfo, ACC and BRK both leave an STP or ATP mode as the default, ACC.
   */
  public void apply(IMarketTakerInMMMutable mtmm) {
    switch (this) {
      case BRK:
      case ACC:
        mtmm.setStp(false);
        mtmm.setAtp(false);
        break;
      case STP:
        mtmm.setStp(true);
        mtmm.setAtp(false);
        break;
      case ATP:
        mtmm.setAtp(true);
        mtmm.setStp(false);
        break;
      default:
        throw new IllegalArgumentException("Can not process " + this);
    }
  }

  public boolean isStp() {
    return STP.equals(this);
  }

  public boolean isAtp() {
    return ATP.equals(this);
  }

}
