/*
 * Immutable, serializable map key combining a market maker id and a currency pair id, with equals
 * and hashCode over both. AutoShiftCacheImpl uses it to index AutoShiftParam entries, and keyFor
 * derives the same key from a param.
 */
package fip.mmaker.common.autoshift;

import java.io.Serializable;

public class AutoShiftPK implements Serializable {
    private static final long serialVersionUID = 4833878498828628965L;

    private final long marketMakerId;
    private final long currencyPairId;

    public AutoShiftPK(long marketMakerId, long currencyPairId) {
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
    }

    /**
     * Builds the same key that AutoShiftCacheImpl.update builds for a param, so a key from here
     * finds that param in the cache map.
     */
    public static AutoShiftPK keyFor(AutoShiftParam param) {
        return new AutoShiftPK(param.getMarketMakerId(), param.getCurrencyPairId());
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutoShiftPK)) {
            return false;
        }

        AutoShiftPK that = (AutoShiftPK) o;

        // Field order matters: (2, 3) and (3, 2) are different keys.
        return marketMakerId == that.marketMakerId && currencyPairId == that.currencyPairId;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each long is folded to an int by XOR with its high 32 bits. For ids 2 and 3: 31*17+2 =
        // 529, then 31*529+3 = 16402.
        result = 31 * result + (int) (marketMakerId ^ (marketMakerId >>> 32));
        result = 31 * result + (int) (currencyPairId ^ (currencyPairId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AutoShiftPK{" +
                "marketMakerId=" + marketMakerId +
                ", currencyPairId=" + currencyPairId +
                '}';
    }
}
