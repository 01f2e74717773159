/*
 * Immutable holder for the three lists behind a foreign currency exposure report: customer and
 * non-customer open positions by currency pair, the same by single currency, and firm currency
 * positions. The constructor keeps the caller's list references without copying or null checks,
 * and each getter returns the matching list unchanged.
 */
package fip.reports.common;

import fip.reports.common.systemreports.ReportForeignCurrencyExposure;

import java.util.List;

public class ForeignCurrencyExposureReportData {

    private final List<ReportForeignCurrencyExposure> openCustomerAndNonCustomerCurrencyPairPosition;
    private final List<ReportForeignCurrencyExposure> openCustomerAndNonCustomerCurrencyPosition;
    private final List<ReportForeignCurrencyExposure> firmCurrencyPosition;

    /**
     * All three parameters share one type, so the compiler won't flag lists passed in the wrong
     * order. The order must be pair positions, then currency positions, then firm positions.
     */
    public ForeignCurrencyExposureReportData(List<ReportForeignCurrencyExposure> openCustomerAndNonCustomerCurrencyPairPosition,
                                             List<ReportForeignCurrencyExposure> openCustomerAndNonCustomerCurrencyPosition,
                                             List<ReportForeignCurrencyExposure> firmCurrencyPosition) {
        this.openCustomerAndNonCustomerCurrencyPairPosition = openCustomerAndNonCustomerCurrencyPairPosition;
        this.openCustomerAndNonCustomerCurrencyPosition = openCustomerAndNonCustomerCurrencyPosition;
        this.firmCurrencyPosition = firmCurrencyPosition;
    }

    public List<ReportForeignCurrencyExposure> getOpenCustomerAndNonCustomerCurrencyPairPosition() {
        return openCustomerAndNonCustomerCurrencyPairPosition;
    }

    public List<ReportForeignCurrencyExposure> getOpenCustomerAndNonCustomerCurrencyPosition() {
        return openCustomerAndNonCustomerCurrencyPosition;
    }

    public List<ReportForeignCurrencyExposure> getFirmCurrencyPosition() {
        return firmCurrencyPosition;
    }

}
