/*
 * Serializable, immutable bundle for a broker's account statement. It has the same parts as
 * AccountStatementReportData plus a BrokerSummaryData with the broker's totals. All references are
 * kept as passed, without copies or null checks, so the getters expose the caller's own
 * collections. Serializing works only if every contained collection and element is serializable.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.base.common.currency.ICurrency;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class BrokerAccountStatementReportData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<CpPeriodSummary> allPositionsInfo;

    private final Collection<ICurrency> currencyCollection;

    private final ReportAccountSummaryData accountSummaryData;

    /**
     * The one extra part compared with AccountStatementReportData. It may be null, because the
     * constructor doesn't check it.
     */
    private final BrokerSummaryData brokerSummaryData;

    /**
     * Wildcard keys accept maps typed on any ICurrencyPair subtype. Through this type the map can
     * be read but not extended except with null keys.
     */
    private final Map<? extends ICurrencyPair, List<ReportDeal>> cpTradingReports;

    private final Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports;

    /**
     * The broker summary is the fourth argument, between the account summary and the trading map.
     * Mixing up the two maps won't compile because their key types differ.
     */
    public BrokerAccountStatementReportData(List<CpPeriodSummary> allPositionsInfo,
                                            Collection<ICurrency> currencyCollection,
                                            ReportAccountSummaryData accountSummaryData,
                                            BrokerSummaryData brokerSummaryData,
                                            Map<? extends ICurrencyPair, List<ReportDeal>> cpTradingReports,
                                            Map<ICurrency, List<ReportAccountOperation>> currencyAccountReports) {
        this.allPositionsInfo = allPositionsInfo;
        this.currencyCollection = currencyCollection;
        this.accountSummaryData = accountSummaryData;
        this.brokerSummaryData = brokerSummaryData;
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

    public BrokerSummaryData getBrokerSummaryData() {
        return brokerSummaryData;
    }

    public Map<? extends ICurrencyPair, List<ReportDeal>> getCpTradingReports() {
        return cpTradingReports;
    }

    public Map<ICurrency, List<ReportAccountOperation>> getCurrencyAccountReports() {
        return currencyAccountReports;
    }

}
