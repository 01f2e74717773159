/*
 * Extends a set of rollover parameters with a forex day id, a market maker id and an optional
 * execution timestamp. The constructor takes an existing RolloverParametersData and reuses its
 * rollover id and its map reference. equals and hashCode build on the parent's versions, then add
 * the three new fields.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;

public class ExtendedRolloverParametersData extends RolloverParametersData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long fxDayId;
    private final long marketMakerId;

    // can be null.
    private final Long mmRolloverExecutionTimestamp;

    public ExtendedRolloverParametersData(
            RolloverParametersData rolloverParametersData,
            long fxDayId,
            long marketMakerId,
            Long mmRolloverExecutionTimestamp) {
        // Calls both getters on the argument, so passing null throws NullPointerException. The map
        // is shared rather than copied, so the source and the new object see the same entries.
        super(rolloverParametersData.getRolloverId(), rolloverParametersData.getCpRolloverParametersData());

        this.fxDayId = fxDayId;
        this.marketMakerId = marketMakerId;
        this.mmRolloverExecutionTimestamp = mmRolloverExecutionTimestamp;
    }

    public long getFxDayId() {
        return fxDayId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public Long getMmRolloverExecutionTimestamp() {
        return mmRolloverExecutionTimestamp;
    }

    /**
     * Prints only the three added fields; the parent's rollover id and map do not appear in the
     * output.
     */
    public String toString() {
        return "ExtendedRolloverParametersData{" +
                "fxDayId=" + fxDayId +
                ", marketMakerId=" + marketMakerId +
                ", mmRolloverExecutionTimestamp=" + mmRolloverExecutionTimestamp +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance never equals a plain RolloverParametersData,
        // even when the rollover id and map match. super.equals then runs its own getClass check,
        // which passes because both objects are this subclass.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ExtendedRolloverParametersData that = (ExtendedRolloverParametersData) o;

        if (fxDayId != that.fxDayId) return false;
        if (marketMakerId != that.marketMakerId) return false;
        // A null timestamp matches only another null; in hashCode it contributes 0.
        if (mmRolloverExecutionTimestamp != null ? !mmRolloverExecutionTimestamp.equals(that.mmRolloverExecutionTimestamp) : that.mmRolloverExecutionTimestamp != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Example: a parent hash of 10, fxDayId 1, marketMakerId 2 and a null timestamp give 311,
        // then 9643, then 298933.
        int result = super.hashCode();
        result = 31 * result + (int) (fxDayId ^ (fxDayId >>> 32));
        result = 31 * result + (int) (marketMakerId ^ (marketMakerId >>> 32));
        result = 31 * result + (mmRolloverExecutionTimestamp != null ? mmRolloverExecutionTimestamp.hashCode() : 0);
        return result;
    }
}
