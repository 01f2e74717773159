/*
 * Pairs the per-pair period summaries with each pair's list of report deals; unlike the sibling
 * report holders, it does not implement Serializable.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;

import java.util.List;
import java.util.Map;

public class TradingHistoryReportData {

    private final List<CpPeriodSummary> allPositionsInfo;
    /**
     * Lookups by pair rely on the key type's equals and hashCode.
     */
    private final Map<ICurrencyPair, List<ReportDeal>> cpTradingReports;

    public TradingHistoryReportData(List<CpPeriodSummary> allPositionsInfo, Map<ICurrencyPair, List<ReportDeal>> cpTradingReports) {
        this.allPositionsInfo = allPositionsInfo;
        this.cpTradingReports = cpTradingReports;
    }

    public List<CpPeriodSummary> getAllPositionsInfo() {
        return allPositionsInfo;
    }

    public Map<ICurrencyPair, List<ReportDeal>> getCpTradingReports() {
        return cpTradingReports;
    }
}
