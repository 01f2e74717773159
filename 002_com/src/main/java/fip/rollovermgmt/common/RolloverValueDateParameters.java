/*
 * Adds a value date to the per currency pair buy and sell proceeds. equals and hashCode extend the
 * parent's versions with this date.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;

public class RolloverValueDateParameters extends CPRolloverParametersData
        implements Serializable {

    private static final long serialVersionUID = -8253288043355812838L;

    private long valueDate;

    public RolloverValueDateParameters(long currencyPairId, double buyProceeds, double sellProceeds, long valueDate) {
        super(currencyPairId, buyProceeds, sellProceeds);
        this.valueDate = valueDate;
    }

    public long getValueDate() {
        return valueDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof would let subclasses through, but super.equals then requires identical
        // runtime classes. A plain CPRolloverParametersData therefore never equals this type.
        if (!(o instanceof RolloverValueDateParameters)) return false;
        if (!super.equals(o)) return false;

        RolloverValueDateParameters that = (RolloverValueDateParameters) o;

        if (valueDate != that.valueDate) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: a parent hash of 961 and valueDate 0 give 961*31+0 = 29791.
        result = 31 * result + (int) (valueDate ^ (valueDate >>> 32));
        return result;
    }
}
