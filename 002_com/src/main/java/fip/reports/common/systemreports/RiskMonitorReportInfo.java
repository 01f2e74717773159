package fip.reports.common.systemreports;

import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.List;

/**
 * Top-level data for the risk monitor report. The lists are stored and returned as given, so
 * changes made by the caller or by readers show up here.
 */
public class RiskMonitorReportInfo {

    /**
     * Daily P&L; null means not available (N/A).
     */
    private final Double dailyPL;

    /**
     * Report time.
     */
    private final Date reportTime;

    /**
     * List of currency pair positions.
     */
    private final List<RiskMonitorCPPosition> currencyPairPositions;

    /**
     * List of currency amounts.
     */
    private final List<RiskMonitorCurrencyAmount> currencyAmounts;

    /**
     * Constructor.
     */
    public RiskMonitorReportInfo(Double dailyPL,
                                 Date reportTime,
                                 List<RiskMonitorCPPosition> currencyPairPositions,
                                 List<RiskMonitorCurrencyAmount> currencyAmounts) {
        this.dailyPL = dailyPL;
        this.reportTime = reportTime;
        this.currencyPairPositions = currencyPairPositions;
        this.currencyAmounts = currencyAmounts;
    }

    /**
     * Daily profit and loss. Returns N/A if dailyPL is null.
     */
    public String getDailyPL() {
        // A daily P&L of zero still prints as a formatted amount; only null gives "N/A".
        return dailyPL != null ? SimpleFormat.amount8(dailyPL) : "N/A";
    }

    /**
     * Currency pair positions.
     */
    public List<RiskMonitorCPPosition> getCurrencyPairPositions() {
        // This returns the stored list itself, which may be null if null was passed to the
        // constructor.
        return currencyPairPositions;
    }

    /**
     * List of currency amounts.
     */
    public List<RiskMonitorCurrencyAmount> getCurrencyAmounts() {
        return currencyAmounts;
    }

}
