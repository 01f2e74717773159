/*
 * Immutable, serializable pair of total STP P/L figures, one named InDDCurr and one InUSD, with
 * value-based equals and hashCode.
 */
package fip.ddrisk.common;

import java.io.Serializable;

public class TotalStpPl implements Serializable {
  private static final long serialVersionUID = 3186524579845402060L;
  private final double totalStpPlInDDCurr;
  private final double totalStpPlInUSD;

  public TotalStpPl(double totalStpPlInDDCurr, double totalStpPlInUSD) {
    this.totalStpPlInDDCurr = totalStpPlInDDCurr;
    this.totalStpPlInUSD = totalStpPlInUSD;
  }

  public double getTotalStpPlInDDCurr() {
    return totalStpPlInDDCurr;
  }

  public double getTotalStpPlInUSD() {
    return totalStpPlInUSD;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TotalStpPl)) return false;

    TotalStpPl that = (TotalStpPl) o;

    // Unlike ==, Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0.
    return Double.compare(that.totalStpPlInDDCurr, totalStpPlInDDCurr) == 0 &&
        Double.compare(that.totalStpPlInUSD, totalStpPlInUSD) == 0;
  }

  @Override
  public int hashCode() {
    long temp;
    // Since -0.0 == +0.0, both zeros fail the != test and hash to 0, even though equals tells them
    // apart; any other value hashes from its doubleToLongBits pattern.
    temp = totalStpPlInDDCurr != +0.0d ? Double.doubleToLongBits(totalStpPlInDDCurr) : 0L;
    int result = (int) (temp ^ (temp >>> 32));
    temp = totalStpPlInUSD != +0.0d ? Double.doubleToLongBits(totalStpPlInUSD) : 0L;
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TotalStpPl{" +
        "totalStpPlInDDCurr=" + totalStpPlInDDCurr +
        ", totalStpPlInUSD=" + totalStpPlInUSD +
        '}';
  }
}
