package com.calravik.connector.charts.common;

/**
 * Enum that used within chart data selection method to determine order of candles in result list.
 */
public enum OrderingAlgorithm {
    /**
     * Candles must be sorted in direct order by datetime of start
     */
    FORWARD,
    /**
     * Candles must be sorted in reverse order by datetime of start
     */
    REVERSE
}
