/*
 * Mutable, serializable holder of four optional values: an ib id, a client tier id, a trade set
 * and a covering mode. Each field starts null and is set and read on its own through plain setters
 * and getters, with no checks between them, and toString lists all four by name.
 */
package fip.mtmm.common;

import com.google.common.base.MoreObjects;

import fip.mtmm.common.mtmm.CoveringMode;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MarketTakerInMmChange implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Every field may stay null, meaning unset, so callers must check a getter's result before
   * unboxing it.
   */
  @Nullable
  private Long ibId;

  @Nullable
  private Long ctierId;

  @Nullable
  private Long tradeSet;

  @Nullable
  private CoveringMode coveringMode;

  public void setIbId( @Nullable Long ibId )
  {
    this.ibId = ibId;
  }

  public void setCtierId( @Nullable Long ctierId )
  {
    this.ctierId = ctierId;
  }

  public void setTradeSet( @Nullable Long tradeSet )
  {
    this.tradeSet = tradeSet;
  }

  public void setCoveringMode( @Nullable CoveringMode coveringMode )
  {
    this.coveringMode = coveringMode;
  }

  @Nullable
  public Long getIbId() {
    return ibId;
  }

  @Nullable
  public Long getCtierId() {
    return ctierId;
  }

  @Nullable
  public Long getTradeSet() {
    return tradeSet;
  }

  @Nullable
  public CoveringMode getCoveringMode() {
    return coveringMode;
  }

  @Override
  public String toString()
  {
    return MoreObjects.toStringHelper( this)
        .add( "ibId", ibId)
        .add( "ctierId", ctierId)
        .add( "tradeSet", tradeSet)
        .add( "coveringMode", coveringMode)
        .toString();
  }
}
