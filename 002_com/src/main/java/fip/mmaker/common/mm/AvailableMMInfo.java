/*
 * Links a market maker and a currency pair to an available market maker, with separate buy and
 * sell enable flags. The ids are set once in the constructor, and only the flags change through
 * setters. isEnabled and isDisabled are always exact opposites, both derived from the two flags.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

public class AvailableMMInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -5653948396798436604L;

    private long mmId;          // marketMakerId
    private long currencyPairId;
    private long availableMMId; // availableMarketMakerId
    private boolean enabledForBuy = false;
    private boolean enabledForSell = false;

    public AvailableMMInfo(long mmId, long currencyPairId, long availableMMId, boolean enabledForBuy, boolean enabledForSell) {
        this.mmId = mmId;
        this.currencyPairId = currencyPairId;
        this.availableMMId = availableMMId;
        this.enabledForBuy = enabledForBuy;
        this.enabledForSell = enabledForSell;
    }

    public long getMMId() {
        return mmId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getAvailableMMId() {
        return availableMMId;
    }

    public boolean isEnabledForBuy() {
        return enabledForBuy;
    }

    public void setEnabledForBuy(boolean enabledForBuy) {
        this.enabledForBuy = enabledForBuy;
    }

    public boolean isEnabledForSell() {
        return enabledForSell;
    }

    public void setEnabledForSell(boolean enabledForSell) {
        this.enabledForSell = enabledForSell;
    }

    public boolean isDisabled() {
        return !enabledForBuy && !enabledForSell;
    }

    public boolean isEnabled() {
        return enabledForBuy || enabledForSell;
    }

    public String toString() {
        return "mmId=" + mmId + ", currencyPairId=" + currencyPairId + ", availableMMId=" + availableMMId + ", enabledForBuy=" + enabledForBuy + ", enabledForSell=" + enabledForSell;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AvailableMMInfo)) return false;

        AvailableMMInfo that = (AvailableMMInfo) o;

        if (availableMMId != that.availableMMId) return false;
        if (currencyPairId != that.currencyPairId) return false;
        if (enabledForBuy != that.enabledForBuy) return false;
        if (enabledForSell != that.enabledForSell) return false;
        if (mmId != that.mmId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines all five fields, including the mutable flags, as equals does, so a setter call
        // changes the hash; an instance changed while held in a hash set or as a map key will no
        // longer be found there.
        int result = (int) (mmId ^ (mmId >>> 32));
        result = 31 * result + (int) (currencyPairId ^ (currencyPairId >>> 32));
        result = 31 * result + (int) (availableMMId ^ (availableMMId >>> 32));
        result = 31 * result + (enabledForBuy ? 1 : 0);
        result = 31 * result + (enabledForSell ? 1 : 0);
        return result;
    }

    /**
     * Object.clone copies field by field, which gives a fully independent copy because every field
     * is primitive. The class implements Cloneable, so the exception is not expected; if it were
     * thrown, null would be returned after printing the trace.
     */
    public AvailableMMInfo clone() {
        AvailableMMInfo clone = null;
        try {
            clone = (AvailableMMInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
