/*
 * Groups the four parts of a simple account statement into one serializable holder: per-pair
 * period summaries, the account summary, the trading history deals and the account operations. The
 * constructor stores each argument as given, with no null checks. Each getter returns that same
 * reference, so the holder and its creator share the lists.
 */
package fip.reports.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data for simply account statement report.
 *
 */
public class SimplyAccountStatementReportData implements Serializable {

    /**
     * Serializing an instance also serializes the lists and the summary, so their element types
     * must be serializable too.
     */
    private static final long serialVersionUID = 1L;
    private final List<CpPeriodSummary> allPositionsInfo;
    private final ReportAccountSummaryData accountSummaryData;
    private final List<ReportDeal> tradingHistoryReportData;
    private final List<ReportAccountOperation> accountHistoryReportData;

    public SimplyAccountStatementReportData(List<CpPeriodSummary> allPositionsInfo, ReportAccountSummaryData accountSummaryData, List<ReportDeal> tradingHistoryReportData,
            List<ReportAccountOperation> accountHistoryReportData) {
        this.allPositionsInfo = allPositionsInfo;
        this.accountSummaryData = accountSummaryData;
        this.tradingHistoryReportData = tradingHistoryReportData;
        this.accountHistoryReportData = accountHistoryReportData;
    }

    public List<ReportAccountOperation> getAccountHistoryReportData() {
        return accountHistoryReportData;
    }

    public List<ReportDeal> getTradingHistoryReportData() {
        return tradingHistoryReportData;
    }

    public ReportAccountSummaryData getAccountSummaryData() {
        return accountSummaryData;
    }

    public List<CpPeriodSummary> getAllPositionsInfo() {
        return allPositionsInfo;
    }
}
