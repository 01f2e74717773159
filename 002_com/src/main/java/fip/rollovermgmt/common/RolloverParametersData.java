/*
 * Serializable pair of a rollover id and a map of per currency pair proceeds
 * (CPRolloverParametersData). ExtendedRolloverParametersData subclasses it and shares the same map
 * reference. equals checks the exact class, so a subclass instance never equals a base instance.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;
import java.util.Map;

public class RolloverParametersData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long rolloverId;

    /**
     * Keys are whatever Long values the caller supplies. The constructor does not check them
     * against each value's getCurrencyPairId(), and stores the map without copying it.
     */
    private final Map<Long, CPRolloverParametersData> cpRolloverParametersData;

    public RolloverParametersData(
            long rolloverId,
            Map<Long, CPRolloverParametersData> cpRolloverParametersData) {

        this.rolloverId = rolloverId;
        this.cpRolloverParametersData = cpRolloverParametersData;
    }

    public long getRolloverId() {
        return rolloverId;
    }

    public Map<Long, CPRolloverParametersData> getCpRolloverParametersData() {
        return cpRolloverParametersData;
    }

    public String toString() {
        return "RolloverParametersData{" +
                "rolloverId=" + rolloverId +
                ", cpRolloverParametersData=" + cpRolloverParametersData +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RolloverParametersData that = (RolloverParametersData) o;

        if (rolloverId != that.rolloverId) return false;
        // Entries are compared through CPRolloverParametersData.equals, so two sets with the same
        // rollover id and the same proceeds under the same keys are equal.
        if (cpRolloverParametersData != null ? !cpRolloverParametersData.equals(that.cpRolloverParametersData) : that.cpRolloverParametersData != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Example: rolloverId 2 with a null map gives 2*31+0 = 62.
        int result = (int) (rolloverId ^ (rolloverId >>> 32));
        result = 31 * result + (cpRolloverParametersData != null ? cpRolloverParametersData.hashCode() : 0);
        return result;
    }
}
