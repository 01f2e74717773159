/*
 * Serializable, immutable bundle of everything an account statement report needs:
 * per-currency-pair period summaries, the currencies involved, an account summary, deals grouped
 * by currency pair and account operations grouped by currency. The constructor stores the caller's
 * lists and maps without copying, so later changes to them show through the getters. Serializing
 * an instance succeeds only if those collections and their elements are serializable too.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.base.common.currency.ICurrency;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class AccountStatementReportData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<CpPeriodSummary> allPositionsInfo;

    private final Collection<ICurrency> currencyCollection;

    private final ReportAccountSummaryData accountSummaryData;

    /**
     * The wildcard key type lets callers pass maps keyed by any ICurrencyPair subtype. In return,
     * code holding the map through this type can read entries but cannot put new ones (other than
     * a null key).
     */
    private final Map<? extends ICurrencyPair, List<ReportDeal>> cpTradingReports;

    /**
     * Holds account operations per currency. Nothing checks that its keys match
     * currencyCollection.
     */
    private final Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports;

    public AccountStatementReportData(List<CpPeriodSummary> allPositionsInfo,
                                      Collection<ICurrency> currencyCollection,
                                      ReportAccountSummaryData accountSummaryData,
                                      Map<? extends ICurrencyPair, List<ReportDeal>> cpTradingReports,
                                      Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports) {
        this.allPositionsInfo = allPositionsInfo;
        this.currencyCollection = currencyCollection;
        this.accountSummaryData = accountSummaryData;
        this.cpTradingReports = cpTradingReports;
        this.currencyAccountReports = currencyAccountReports;
    }

    public List<CpPeriodSummary> getAllPositionsInfo() {
        return allPositionsInfo;
    }

    public Collection<ICurrency> getCurrencyCollection() {
        return currencyCollection;
    }

    public ReportAccountSummaryData getAccountSummaryData() {
        return accountSummaryData;
    }

    public Map<? extends ICurrencyPair, List<ReportDeal>> getCpTradingReports() {
        return cpTradingReports;
    }

    public Map<ICurrency, List<ReportAccountOperation>> getCurrencyAccountReports() {
        return currencyAccountReports;
    }

}
