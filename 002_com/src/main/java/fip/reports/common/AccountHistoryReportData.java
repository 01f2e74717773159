/*
 * Immutable holder for an account history report: a collection of currencies plus account
 * operations grouped per currency. The constructor keeps the caller's references without copying,
 * so later changes to those collections show through the getters.
 */
package fip.reports.common;

import fip.base.common.currency.ICurrency;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AccountHistoryReportData {

    private final Collection<ICurrency> currencyCollection;

    /**
     * Keyed by currency. Nothing here checks that its keys match currencyCollection.
     */
    private final Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports;

    public AccountHistoryReportData(Collection<ICurrency> currencyCollection,
                                    Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports) {
        this.currencyCollection = currencyCollection;
        this.currencyAccountReports = currencyAccountReports;
    }

    public Collection<ICurrency> getCurrencyCollection() {
        return currencyCollection;
    }

    public Map<ICurrency, List<ReportAccountOperation>> getCurrencyAccountReports() {
        return currencyAccountReports;
    }

}
