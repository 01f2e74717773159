/*
 * Immutable per-Cp trading flag, created only through static factories. Value equality over both
 * fields lets instances work as map keys or set members.
 */
package fip.vendorapi.common.messages;

import java.io.Serializable;

public final class TradeStatusCp implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean tradeOn;
    private final long cpId;

    private TradeStatusCp(boolean tradeOn, long cpId) {
        this.tradeOn = tradeOn;
        this.cpId = cpId;
    }

    public static TradeStatusCp from(boolean tradeOn, long cpId) {
        return new TradeStatusCp(tradeOn, cpId);
    }

    public static TradeStatusCp tradeOn(long cpId) {
        return new TradeStatusCp(true, cpId);
    }

    public static TradeStatusCp tradeOff(long cpId) {
        return new TradeStatusCp(false, cpId);
    }

    public boolean isTradeOn() {
        return tradeOn;
    }

    public long getCpId() {
        return cpId;
    }

    @Override
    public String toString() {
        // Prints, for example, TradeStatusCp{cpId=7: tradeOn}.
        return "TradeStatusCp{" +
                "cpId=" + cpId +
                (tradeOn ? ": tradeOn" : ": tradeOff") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match; the class is final, so no subclass can break symmetry.
        if (o == null || getClass() != o.getClass()) return false;

        TradeStatusCp that = (TradeStatusCp) o;
        if (tradeOn != that.tradeOn) return false;
        return cpId == that.cpId;
    }

    @Override
    public int hashCode() {
        int result = (tradeOn ? 1 : 0);
        // Folds the high and low halves of the long as Long.hashCode does. tradeOn true with cpId
        // 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + (int) (cpId ^ (cpId >>> 32));
        return result;
    }
}
