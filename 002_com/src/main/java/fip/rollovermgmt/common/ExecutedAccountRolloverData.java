/*
 * Serializable record of a rollover carried out for one account on one forex day. It holds the
 * rollover id, the forex day id, the account id and a map from currency pair id to the amount
 * charged. equals compares all four fields. hashCode folds them in the order rolloverId,
 * forexDayId, accountId, then map, so changing that order changes every hash.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;
import java.util.Map;

public class ExecutedAccountRolloverData implements Serializable {

    private static final long serialVersionUID = -7878380659749811646L;
    private final long rolloverId;
    private final long forexDayId;
    private final long accountId;

    /**
     * Held as the reference passed in, so later changes by the caller alter equals and hashCode
     * results. Null is accepted.
     */
    private final Map<Long, Double> moneyChargedAmountForCurrencyPairId;

    public ExecutedAccountRolloverData(
            long rolloverId,
            long forexDayId,
            long accountId,
            Map<Long, Double> moneyChargedAmountForCurrencyPairId) {

        this.rolloverId = rolloverId;
        this.forexDayId = forexDayId;
        this.accountId = accountId;
        this.moneyChargedAmountForCurrencyPairId = moneyChargedAmountForCurrencyPairId;
    }

    public long getRolloverId() {
        return rolloverId;
    }

    public long getForexDayId() {
        return forexDayId;
    }

    public long getAccountId() {
        return accountId;
    }

    public Map<Long, Double> getMoneyChargedAmountForCurrencyPairId() {
        return moneyChargedAmountForCurrencyPairId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExecutedAccountRolloverData that = (ExecutedAccountRolloverData) o;

        if (accountId != that.accountId) return false;
        if (forexDayId != that.forexDayId) return false;
        if (rolloverId != that.rolloverId) return false;
        // A null map equals only another null. Map equality is by entries, so the map
        // implementation and iteration order don't matter. Double values compare with
        // Double.equals, so NaN matches NaN and 0.0 differs from -0.0.
        if (moneyChargedAmountForCurrencyPairId != null ? !moneyChargedAmountForCurrencyPairId.equals(that.moneyChargedAmountForCurrencyPairId) : that.moneyChargedAmountForCurrencyPairId != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Example: rolloverId 1, forexDayId 2, accountId 3 and a null map give 1, then 31+2 = 33,
        // then 33*31+3 = 1026, then 1026*31+0 = 31806.
        int result = (int) (rolloverId ^ (rolloverId >>> 32));
        result = 31 * result + (int) (forexDayId ^ (forexDayId >>> 32));
        result = 31 * result + (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (moneyChargedAmountForCurrencyPairId != null ? moneyChargedAmountForCurrencyPairId.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ExecutedAccountRolloverData{" +
                "rolloverId=" + rolloverId +
                ", forexDayId=" + forexDayId +
                ", accountId=" + accountId +
                ", moneyChargedAmountForCurrencyPairId=" + moneyChargedAmountForCurrencyPairId +
                '}';
    }
}
