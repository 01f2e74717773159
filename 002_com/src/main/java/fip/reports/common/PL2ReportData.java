/*
 * Bundles a list of ReportPL2 rows with report-wide totals: STP and non-STP P/L, beginning and
 * ending total UPL, and the customer trade count. All values are set once in the constructor.
 * Unlike the ticket types, it is not Serializable, and its boxed totals may be null.
 */
package fip.reports.common;

import fip.reports.common.systemreports.ReportPL2;

import java.util.List;

public class PL2ReportData {
    /**
     * The list reference is stored and returned without a copy, so changes made through the
     * caller's list or through the getter's result show up in this object.
     */
    private final List<ReportPL2> baseReportData;
    private final Double totalStpPL;
    private final Double totalNonStpPL;
    private final Double beginTotalUPL;
    private final Double endTotalUPL;
    private final Long customerTotalTrades;

    public PL2ReportData(List<ReportPL2> baseReportData, Double totalStpPL, Double totalNonStpPL, Double beginTotalUPL,
                         Double endTotalUPL, Long customerTotalTrades) {
        this.baseReportData = baseReportData;
        this.totalStpPL = totalStpPL;
        this.totalNonStpPL = totalNonStpPL;
        this.beginTotalUPL = beginTotalUPL;
        this.endTotalUPL = endTotalUPL;
        this.customerTotalTrades = customerTotalTrades;
    }

    public List<ReportPL2> getBaseReportData() {
        return baseReportData;
    }

    public Double getTotalStpPL() {
        return totalStpPL;
    }

    public Double getTotalNonStpPL() {
        return totalNonStpPL;
    }

    public Double getBeginTotalUPL() {
        return beginTotalUPL;
    }

    public Double getEndTotalUPL() {
        return endTotalUPL;
    }

    public Long getCustomerTotalTrades() {
        return customerTotalTrades;
    }
}
