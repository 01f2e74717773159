package com.calravik.connector.charts.common;

/**
 * Enum that defines how candles bids should be aligned
 */
public enum CandleAlignAlgorithm {
    /**
     * Align candles bids by bid values
     */
    BID,
    /**
     * Align candles bids by ask values
     */
    ASK,
    /**
     * Align candles bids by middle values
     */
    MIDDLE
}
