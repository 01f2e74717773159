/*
 * Holds one auto-shift configuration for a market maker and currency pair: an enabled flag, two
 * thresholds X and Y, a pip amount and, optionally, the pips already shifted. Two constructors
 * decide which variant is built. The seven-argument one records the shifted pips and marks the
 * object as server-side. The six-argument one leaves the shifted pips at 0.0 and the flag false,
 * and getAutoShiftPipsShifted then refuses to answer. Both constructors reject Y below X before
 * assigning any field.
 */
package fip.mmaker.common.autoshift;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

public class AutoShiftParam implements Serializable {
    private static final long serialVersionUID = -9135942135683895425L;
    /**
     * Together with currencyPairId, this forms the AutoShiftPK under which the cache stores this
     * param.
     */
    private final long marketMakerId;
    private final long currencyPairId;
    private boolean isAutoShiftEnabled;
    private long autoShiftThresholdX;
    private long autoShiftThresholdY;
    private double autoShiftPips;
    /**
     * Set only by the seven-argument constructor. Otherwise it keeps Java's default of 0.0.
     */
    private double autoShiftPipsShifted;

    /**
     * Records which constructor built the object and gates getAutoShiftPipsShifted.
     */
    private boolean isServerSideParams = false;

    @SuppressWarnings({"MagicNumber"})
    public AutoShiftParam(long marketMakerId, long currencyPairId, boolean autoShiftEnabled,
            long autoShiftThresholdX, long autoShiftThresholdY, double autoShiftPips, double autoShiftPipsShifted) {

        // Guava throws IllegalArgumentException when Y < X, filling the two %s slots. For example,
        // X=10 and Y=5 fails with "...Y=5,X=10", while X=Y=10 passes.
        Preconditions
                .checkArgument(autoShiftThresholdY >= autoShiftThresholdX,
                        "Y shoud be greater or equal than X. (Space should not be less than outcome)," +
                                'Y' + '=' + "%s,X=%s", autoShiftThresholdY, autoShiftThresholdX);

        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.isAutoShiftEnabled = autoShiftEnabled;
        this.autoShiftThresholdX = autoShiftThresholdX;
        this.autoShiftThresholdY = autoShiftThresholdY;
        this.autoShiftPips = autoShiftPips;
        this.autoShiftPipsShifted = autoShiftPipsShifted;
        // Marks this object as the variant whose shifted pips may be read.
        isServerSideParams = true;
    }

    public AutoShiftParam(long marketMakerId, long currencyPairId, boolean autoShiftEnabled,
            long autoShiftThresholdX, long autoShiftThresholdY, double autoShiftPips) {
        // Runs the same Y >= X check as the other constructor, so every AutoShiftParam satisfies
        // it.
        Preconditions
                .checkArgument(autoShiftThresholdY >= autoShiftThresholdX,
                        "Y shoud be greater or equal than X. (Space should not be less than outcome)." +
                                'Y' + '=' + "%s,X=%s", autoShiftThresholdY, autoShiftThresholdX);

        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.isAutoShiftEnabled = autoShiftEnabled;
        this.autoShiftThresholdX = autoShiftThresholdX;
        this.autoShiftThresholdY = autoShiftThresholdY;
        this.autoShiftPips = autoShiftPips;
        // autoShiftPipsShifted is not assigned here, so it stays 0.0.
        isServerSideParams = false;
    }

    public double getAutoShiftPipsShifted() {

        // An object from the six-argument constructor throws UnsupportedOperationException here
        // instead of returning its default 0.0, so callers should check isServerSideParams()
        // first.
        if ( isServerSideParams) {
            return autoShiftPipsShifted;
        } else {
            throw new UnsupportedOperationException("isServerSideParams was not set. Please see constructor documentation");
        }
    }

    public boolean isServerSideParams() {
        return isServerSideParams;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public boolean isAutoShiftEnabled() {
        return isAutoShiftEnabled;
    }

    public long getAutoShiftThresholdX() {
        return autoShiftThresholdX;
    }

    public long getAutoShiftThresholdY() {
        return autoShiftThresholdY;
    }

    public double getAutoShiftPips() {
        return autoShiftPips;
    }

    public boolean isResetNecessary() {
        // a reset is needed whenever some shift has already been applied
        return !MathUtility.isEqualFloatZero(autoShiftPipsShifted);
    }

    @Override
    public String toString() {
        // Prints the shifted pips even for six-argument objects, where the getter would throw.
        return "AutoShiftParam{"               +
            "marketMakerId = "      + marketMakerId      + ", "  +
            "currencyPairId = "     + currencyPairId     + ", "  +
            "isAutoShiftEnabled = " + isAutoShiftEnabled + ", "  +
            "autoShiftThresholdX = "+ autoShiftThresholdX+ ", "  +
            "autoShiftThresholdY = "+ autoShiftThresholdY+ ", "  +
            "autoShiftPips = "      + autoShiftPips      + ", "  +
            "autoShiftPipsShifted = "+ autoShiftPipsShifted+ ", "+
            "isServerSideParams = "  + isServerSideParams+   "}";
    }
}
