/*
 * Immutable serializable event carrying a shift in pips for one mmId and cpId pair; all three
 * values are set once in the constructor and read back through getters.
 */
package fip.quotesmgmt.common;

import java.io.Serializable;

public final class PipsShiftedEvent implements Serializable {
    private static final long serialVersionUID = -5944816623300693531L;
    private final long mmId;
    private final long cpId;
    private final double shiftedPips;

    public PipsShiftedEvent(long mmId, long cpId, double shiftedPips) {
        this.mmId = mmId;
        this.cpId = cpId;
        this.shiftedPips = shiftedPips;

    }

    public long getMmId() {
        return mmId;
    }

    public long getCpId() {
        return cpId;
    }

    public double getShiftedPips() {
        return shiftedPips;
    }
}
