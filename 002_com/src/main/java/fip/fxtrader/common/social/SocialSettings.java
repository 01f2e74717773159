/*
 * Serializable snapshot of social trading settings for one retail trader, mapping Long keys to
 * collections of counterparty amount multipliers. The constructor rejects a null map but stores it
 * by reference, so later changes made through the caller's map or through getSettings are visible
 * in this object.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class SocialSettings implements Serializable {

  private static final long serialVersionUID = 2L;

  private final long retailTraderId;

  /**
   * Each key maps to a collection, so one key can hold several cpId and multiplier pairs.
   */
  private final Map<Long, Collection<CpAmountMultiplier>> settings;

  public SocialSettings(long retailTraderId, Map<Long, Collection<CpAmountMultiplier>> settings) {
    this.retailTraderId = retailTraderId;
    // Null fails with the message "settings must be not null", while an empty map is accepted.
    this.settings = Objects.requireNonNull(settings, "settings must be not null");
  }

  public long getRetailTraderId() {
    return retailTraderId;
  }

  public Map<Long, Collection<CpAmountMultiplier>> getSettings() {
    return settings;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("retailTraderId", retailTraderId).add("settings", settings).toString();
  }

  /**
   * Immutable pair of a cpId and a double multiplier. With no equals or hashCode override, two
   * pairs holding the same values are still unequal.
   */
  public static class CpAmountMultiplier implements Serializable {
    private static final long serialVersionUID = 2L;

    private final long cpId;
    private final double amountMultiplier;

    public CpAmountMultiplier(long cpId, double amountMultiplier) {
      this.cpId = cpId;
      this.amountMultiplier = amountMultiplier;
    }

    public long getCpId() {
      return cpId;
    }

    public double getAmountMultiplier() {
      return amountMultiplier;
    }

    @Override
    public String toString() {
      return MoreObjects.toStringHelper(this)
          .add("cpId", cpId)
          .add("amountMultiplier", amountMultiplier)
          .toString();
    }
  }
}
