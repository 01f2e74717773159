/*
 * Holds one taker-maker relation: the ids, client tier, tradeset, type, short name and a covering
 * mode that no constructor or setter lets become null. The deprecated STP and ATP accessors work
 * through the covering mode, isStp and isAtp by reading it and setStp and setAtp by rewriting it.
 * The BRK accessors and setProcessingMode do nothing, so the processing mode stays as the
 * constructor received it.
 */
package fip.mtmm.common.mtmm;

import com.google.common.base.Preconditions;

import fip.mtmm.common.ProcessingMode;

/**
 * Describes a relation between MT and MM
 */
public class MarketTakerInMMInfo implements IMarketTakerInMMMutable {
  private static final long serialVersionUID = -7068257423058415102L;

  private final String type;
  private final String shortName;

  private long marketTakerId;
  private long marketMakerId;
  private long ctierId;
  private long tradesetId;
  @Deprecated
  private boolean isStp;
  /**
   * The constructor always replaces this default, assigning the passed processing mode even when
   * it is null.
   */
  private ProcessingMode processingMode = ProcessingMode.POSITION_MODE;
  @Deprecated
  private boolean isAtp;
  @Deprecated
  private boolean isBrk;

  private CoveringMode coveringMode;

  public MarketTakerInMMInfo(long marketTakerId, long marketMakerId, long ctierId, long tradesetId,
                             String type, ProcessingMode processingMode, String shortName, CoveringMode coveringMode) {
    this.marketTakerId = marketTakerId;
    this.marketMakerId = marketMakerId;
    this.ctierId = ctierId;
    this.tradesetId = tradesetId;
    // Throws NullPointerException for a null mode, so no relation without a covering mode can be
    // built.
    this.coveringMode = Preconditions.checkNotNull(coveringMode, "coveringMode should not be null");
    this.type = type;
    this.shortName = shortName;
    this.processingMode = processingMode;
  }

  public boolean isBrk() {
    return false;
  }

  /**
   * Ignores its argument, so isBrk keeps returning false.
   */
  public void setBrk(boolean brk) {
    return;
  }

  public CoveringMode getCoveringMode() {
    return coveringMode;
  }

  public void setCoveringMode(CoveringMode coveringMode) {
    this.coveringMode = Preconditions.checkNotNull(coveringMode, "Can't set null coveringMode");
  }

  public long getMarketTakerId() {
    return marketTakerId;
  }

  public void setMarketTakerId(long marketTakerId) {
    this.marketTakerId = marketTakerId;
  }

  public long getMarketMakerId() {
    return marketMakerId;
  }

  public void setMarketMakerId(long marketMakerId) {
    this.marketMakerId = marketMakerId;
  }

  public long getTradeSetId() {
    return tradesetId;
  }

  public void setTradesetId(long tradesetId) {
    this.tradesetId = tradesetId;
  }

  /**
   * Accepts a nullable Long: null leaves the current tradeset id unchanged instead of failing on
   * unboxing.
   */
  public void setTradesetIdLong(Long tradesetIdLong) {
    if (tradesetIdLong != null) {
      setTradesetId(tradesetIdLong);
    }
  }

  public long getCtierId() {
    return ctierId;
  }

  public void setCtierId(long ctierId) {
    this.ctierId = ctierId;
  }

  public void setCtierIdLong(Long ctierLong) {
    if (ctierLong != null) {
      setCtierId(ctierLong);
    }
  }

  public boolean isStp() {
    return coveringMode.isStp();
  }

  /**
   * True makes the mode STP; false turns an STP mode back to the default and leaves any other mode.
   */
  public void setStp(boolean stp) {
    // Example: with ATP, setStp(false) keeps ATP; with STP it gives ACC; setStp(true) gives STP
    // from any mode.
    coveringMode = stp ? CoveringMode.STP : coveringMode.isStp() ? CoveringMode.DEFAULT : coveringMode;
  }

  public String getType() {
    return type;
  }

  public String getShortName() {
    return shortName;
  }

  public ProcessingMode getProcessingMode() {
    return processingMode;
  }

  public void setProcessingMode(ProcessingMode processingMode) {
    // Ignores its argument, so the processing mode can only be set through the constructor.
    return;
  }

  public boolean isAtp() {
    return coveringMode.isAtp();
  }

  /**
   * True makes the mode ATP; false turns an ATP mode back to the default and leaves any other mode.
   */
  public void setAtp(boolean atp) {
    coveringMode = atp ? CoveringMode.ATP : coveringMode.isAtp() ? CoveringMode.DEFAULT : coveringMode;
  }

  public String toString() {
    // Shows only the short name, both ids and the type; tier, tradeset and covering mode are left
    // out.
    return "mt_in_mm: (shortName, mt_id, mm_id, type)=(" + shortName + "," + getMarketTakerId() + "," + marketMakerId + "," + type + ")";
  }
}
