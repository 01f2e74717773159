package fip.mtmm.common.mtmm;

/**
 * Defines the order processing mode by a market maker
 */
public enum CoveringMode {
  /**
   * A client order consisting of one or more bids and offers (rates). Each of these rates
   * is accepted for a specified amount. There may be a deal amount tolerance, but any partial
   * deal amount within this tolerance will always be accepted, however small, with the balance
   * (if any) rejected.
   */
  ACC("ACC"),

  /**
   * Accept When Done or Spray And Pray
   */
  AC2("AC2"),

  /**
   * A client order consisting of one or more bids and offers (rates). This entire order is the
   * subject of one amount which is either accepted (at or above deal amount tolerance) or
   * rejected  at or below the deal amount tolerance (or reduced if possible to the executable
   * amount). Unlike the ATP model, the order is submitted Immediately to the bank.
   */
  STP("STP"),

  /**
   * A client order consisting of one or more bids and offers (rates). This entire order is the
   * subject of one amount which is either accepted - at or above deal amount tolerance - or
   * rejected at or below the deal amount tolerance (or reduced if possible to the executable
   * amount).
   */
  ATP("ATP");

  /**
   * Used when no mode is configured; ACC is a no-cover mode, so the default never covers orders.
   */
  public static final CoveringMode DEFAULT = ACC;

  private final String dbMode;

  CoveringMode(String dbMode) {
    this.dbMode = dbMode;
  }

  /**
   * Delegates to the market taker's own mode; throws NullPointerException if fxTrader is null.
   */
  public static CoveringMode resolve(IMarketTakerInMM fxTrader) {
    return fxTrader.getCoveringMode();
  }

  /**
   * Matches the stored code exactly and case-sensitively; a null or unknown code throws
   * IllegalArgumentException rather than falling back to DEFAULT.
   */
  public static CoveringMode resolve(String dbMode) {
    for (CoveringMode coveringMode : values()) {
      if (coveringMode.dbMode.equals(dbMode)) {
        return coveringMode;
      }
    }
    throw new IllegalArgumentException("Wrong db mode=" + dbMode);
  }

  /**
   * ACC and AC2 are accepted without covering; STP and ATP are the cover modes.
   */
  public static boolean isNoCover(CoveringMode mode) {
    return mode == ACC || mode == AC2;
  }

  public String getDbMode() {
    return dbMode;
  }

  /**
   * Returns the stored code, so toString output can be fed back into resolve(String).
   */
  public String toString() {
    return dbMode;
  }

  public boolean isStp() {
    return this == STP;
  }

  public boolean isAtp() {
    return this == ATP;
  }

  public boolean isNoCover() {
    return isNoCover(this);
  }

  public boolean isCover() {
    return !isNoCover();
  }

  public boolean isAcc() {
    return this == ACC;
  }
}
