package com.calravik.connector.account.common;

/**
 * Bid/Ask Price Related Side of a Position
 */
public enum PositionSide {
    BUY, // Long
    SELL; // Short
    public static final PositionSide LONG = BUY; // Long
    public static final PositionSide SHORT = SELL; // Short

    public static PositionSide invertPositionSide(PositionSide positionSide) {
        if (positionSide == BUY) {
            return SELL;
        }

        if (positionSide == SELL) {
            return BUY;
        }

        throw new IllegalArgumentException("Unknown PositionSide");
    }

}
