/*
 * Carries the same five totals as PL2ReportData but without the row list, plus three customer
 * weight totals. Every field is a primitive, so none can be null, and all are fixed at
 * construction. The class is not Serializable.
 */
package fip.reports.common;

public class PL2SummaryReportData {
    private final double totalStpPL;
    private final double totalNonStpPL;
    private final double beginTotalUPL;
    private final double endTotalUPL;
    private final long customerTotalTrades;

    /**
     * The three weight totals come after the five totals that mirror PL2ReportData, and the
     * constructor takes them in that same order.
     */
    private final double totalCustomerWeight;
    private final double totalAbsCustomerWeight;
    private final long totalCustomerWeightTrades;

    /**
     * Eight positional arguments: six doubles and two longs. Passing a null Double or Long from
     * boxed sources throws NullPointerException when it is unboxed at the call. Swapping two of
     * the doubles compiles silently.
     */
    public PL2SummaryReportData(double totalStpPL, double totalNonStpPL, double beginTotalUPL, double endTotalUPL, long customerTotalTrades, double totalCustomerWeight, double totalAbsCustomerWeight, long totalCustomerWeightTrades) {
        this.totalStpPL = totalStpPL;
        this.totalNonStpPL = totalNonStpPL;
        this.beginTotalUPL = beginTotalUPL;
        this.endTotalUPL = endTotalUPL;
        this.customerTotalTrades = customerTotalTrades;
        this.totalCustomerWeight = totalCustomerWeight;
        this.totalAbsCustomerWeight = totalAbsCustomerWeight;
        this.totalCustomerWeightTrades = totalCustomerWeightTrades;
    }

    public double getTotalStpPL() {
        return totalStpPL;
    }

    public double getTotalNonStpPL() {
        return totalNonStpPL;
    }

    public double getBeginTotalUPL() {
        return beginTotalUPL;
    }

    public double getEndTotalUPL() {
        return endTotalUPL;
    }

    public long getCustomerTotalTrades() {
        return customerTotalTrades;
    }

    public double getTotalCustomerWeight() {
        return totalCustomerWeight;
    }

    public double getTotalAbsCustomerWeight() {
        return totalAbsCustomerWeight;
    }

    public long getTotalCustomerWeightTrades() {
        return totalCustomerWeightTrades;
    }
}
