/*
 * Holds one customer account's report row: the broker, market taker and account identifiers,
 * margin and trading settings, and the account's money figures. Values are fixed at construction
 * and returned by plain getters. Every Double getter swaps a null for a zero-valued Double, so
 * callers can unbox any of them without a null check. The trading mode is stored raw and passed
 * through SimpleFormat.tradingMode each time it is read.
 */
package fip.reports.common;

import fip.reports.common.util.SimpleFormat;

public class ReportCustomerInfo {
    private final Long ibrokerId;
    private final String ibrokerName;
    private final Long marketTakerId;
    private final String marketTakerShortName;
    private final Long accountId;
    private final String rmGroup;
    private final String externalAccountId;
    private final String marginStatus;
    private final String tradingMode;
    /**
     * Any of the Double fields from here down may be null; only their getters turn null into zero.
     */
    private final Double cod;
    private final Double openPositionAmount;
    private final Double upl;
    private final Double trdMarg;
    private final Double trdMargED;
    private final Double mntMargED;
    private final Double liqMargED;
    private final Double rplThisMonth;
    private final Double commissionsThisMonth;
    private final Double rolloverThisMonth;

    /**
     * Stores every argument as given, with no checks or defaults. externalAccountId is the seventh
     * argument, between rmGroup and marginStatus, even though it is assigned last.
     */
    public ReportCustomerInfo(Long ibrokerId, String ibrokerName, Long marketTakerId,
          String marketTakerShortName, Long accountId,
          String rmGroup, String externalAccountId, String marginStatus,
          String tradingMode, Double cod, Double openPositionAmount,
          Double upl,
          Double trdMarg, Double trdMargED, Double mntMargED,
          Double liqMargED, Double rplThisMonth,
          Double commissionsThisMonth, Double rolloverThisMonth) {

        this.ibrokerId = ibrokerId;
        this.ibrokerName = ibrokerName;
        this.marketTakerId = marketTakerId;
        this.marketTakerShortName = marketTakerShortName;
        this.accountId = accountId;
        this.rmGroup = rmGroup;
        this.marginStatus = marginStatus;
        this.tradingMode = tradingMode;
        this.cod = cod;
        this.openPositionAmount = openPositionAmount;
        this.upl = upl;
        this.trdMarg = trdMarg;
        this.trdMargED = trdMargED;
        this.mntMargED = mntMargED;
        this.liqMargED = liqMargED;
        this.rplThisMonth = rplThisMonth;
        this.commissionsThisMonth = commissionsThisMonth;
        this.rolloverThisMonth = rolloverThisMonth;
        // Assignment order has no effect here; what matters to callers is its position in the
        // parameter list.
        this.externalAccountId = externalAccountId;
    }

    public Long getIBrokerId() {
        return ibrokerId;
    }

    public String getIBrokerName() {
        return ibrokerName;
    }

    public Long getMarketTakerId() {
        return marketTakerId;
    }

    public String getMarketTakerShortName() {
        return marketTakerShortName;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getRMGroup() {
        return rmGroup;
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    public String getMarginStatus() {
        return marginStatus;
    }

    /**
     * Formatting happens on every read, so the stored field keeps the unformatted value.
     */
    public String getTradingMode() {
        return SimpleFormat.tradingMode(tradingMode);
    }

    public Double getCod() {
        // A null cod yields a new Double equal to 0.0 on each call. For example, a row built with
        // cod null reports 0.0 here, while a row built with -12.5 reports -12.5 unchanged. The
        // Double getters below follow the same rule.
        return cod == null ? new Double(0) : cod;
    }

    public Double getOpenPositionAmount() {
        return openPositionAmount == null ? new Double(0) : openPositionAmount;
    }

    public Double getUpl() {
        return upl == null ? new Double(0) : upl;
    }

    public Double getTrdMarg() {
        return trdMarg == null ? new Double(0) : trdMarg;
    }

    public Double getTrdMargED() {
        return trdMargED == null ? new Double(0) : trdMargED;
    }

    public Double getMntMargED() {
        return mntMargED == null ? new Double(0) : mntMargED;
    }

    public Double getLiqMargED() {
        return liqMargED == null ? new Double(0) : liqMargED;
    }

    public Double getRplThisMonth() {
        return rplThisMonth == null ? new Double(0) : rplThisMonth;
    }

    public Double getCommissionsThisMonth() {
        return commissionsThisMonth == null ? new Double(0) : commissionsThisMonth;
    }

    public Double getRolloverThisMonth() {
        return rolloverThisMonth == null ? new Double(0) : rolloverThisMonth;
    }
}
