/*
 * Immutable, serializable record of one executed deal for an account, built once through a
 * positional constructor and then only read. The constructor rejects null for the execution date,
 * alias, value date, ibName, mtShortName, rmGroup and trading mode, while the ticket, origin, OCO
 * and external account values may be null. Signed amounts are stored as given. The getters split
 * them into a direction through isBuy and a magnitude through the absolute-value getters, and
 * getAmountBcInLots and getAmountCc derive figures from the stored amount, lot size, rate and CFD
 * multiplier.
 */
package com.calravik.report.data.basic;

import fip.ddrisk.common.RmGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Represents an executed deal.
 */
public final class Deal implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long accountId;
    private final long dealId;
    @Nullable
    private final Long ticketId;
    private final Date dateExecuted;
    private final String alias;

    /**
     * Signed BC amount: its sign carries the deal direction, and every amount getter drops it.
     */
    private final double amountBc;
    private final long lotSize;
    private final double rate;
    private final double rpl;
    private final double commissions;

    private final Date valueDate;
    @Nullable
    private final String originType;
    @Nullable
    private final Long originId;
    @Nullable
    private final String originPlaced;
    @Nullable
    private final Date originDate;

    @Nullable
    private final Long ocoId;
    private final long ibId;
    private final String ibName;
    private final long mtId;
    private final String mtShortName;

    private final RmGroup rmGroup;
    private final String externalAccountId;
    @Nullable
    private final String tradingMode;
    private final double cfdMultiplier;

    @SuppressWarnings({"squid:S107", "squid:UnusedPrivateField"})
    public Deal(
            long accountId,
            long dealId,
            @Nullable Long ticketId,
            Date dateExecuted,
            String alias,

            double amountBc,
            long lotSize,
            double rate,
            double rpl,
            double commissions,

            Date valueDate,
            @Nullable String originType,
            @Nullable Long originId,
            @Nullable String originPlaced,
            @Nullable Date originDate,

            @Nullable Long ocoId,
            long ibId,
            String ibName,
            long mtId,
            String mtShortName,

            RmGroup rmGroup,
            @Nullable String externalAccountId,
            String tradingMode,
            double cfdMultiplier) {
        this.accountId = accountId;
        this.dealId = dealId;
        this.ticketId = ticketId;
        // Each requireNonNull fails fast with a NullPointerException whose message is the field
        // name, so a missing value is reported at construction rather than later, when a getter
        // result is used.
        this.dateExecuted = Objects.requireNonNull(dateExecuted, "dateExecuted");
        this.alias = Objects.requireNonNull(alias, "alias");

        this.amountBc = amountBc;
        this.lotSize = lotSize;
        this.rate = rate;
        this.rpl = rpl;
        this.commissions = commissions;

        this.valueDate = Objects.requireNonNull(valueDate, "valueDate");
        this.originType = originType;
        this.originId = originId;
        this.originPlaced = originPlaced;
        this.originDate = originDate;

        this.ocoId = ocoId;
        this.ibId = ibId;
        this.ibName = Objects.requireNonNull(ibName, "ibName");
        this.mtId = mtId;
        this.mtShortName = Objects.requireNonNull(mtShortName, "mtShortName");

        this.rmGroup = Objects.requireNonNull(rmGroup, "rmGroup");
        this.externalAccountId = externalAccountId;
        this.tradingMode = Objects.requireNonNull(tradingMode, "tradingMode");
        this.cfdMultiplier = cfdMultiplier;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getDealId() {
        return dealId;
    }

    @Nullable
    public Long getTicketId() {
        return ticketId;
    }

    public Date getDateExecuted() {
        return dateExecuted;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Only a strictly positive amount means buy; a zero amount reports false, the same as a sell.
     */
    public boolean isBuy() {
        return amountBc > 0d;
    }

    public double getAmountBc() {
        return Math.abs(amountBc);
    }

    /**
     * The long lot size is widened to double, so -250000 over a lot size of 100000 gives 2.5. A
     * zero lot size yields Infinity, or NaN when the amount is also zero, rather than an
     * exception.
     */
    public double getAmountBcInLots() {
        return Math.abs(amountBc / lotSize);
    }

    public long getLotSize() {
        return lotSize;
    }

    public double getRate() {
        return rate;
    }

    /**
     * The BC amount scaled by the CFD multiplier (1 when the multiplier is not positive) and the
     * rate.
     */
    public double getAmountCc() {
        // With amountBc -10000, rate 1.25 and a multiplier of 0, mult falls back to 1 and the
        // result is 12500; with a multiplier of 10 the result would be 125000.
        double mult = cfdMultiplier > 0 ? cfdMultiplier : 1d;
        return Math.abs(mult * amountBc * rate);
    }

    /**
     * Unlike the amount and commission getters, rpl keeps its sign.
     */
    public double getRpl() {
        return rpl;
    }

    /**
     * Returns the magnitude, so a value stored as -3.2 reads as 3.2.
     */
    public double getCommissions() {
        return Math.abs(commissions);
    }

    public Date getValueDate() {
        return valueDate;
    }

    @Nullable
    public String getOriginType() {
        return originType;
    }

    @Nullable
    public Long getOriginId() {
        return originId;
    }

    @Nullable
    public String getOriginPlaced() {
        return originPlaced;
    }

    @Nullable
    public Date getOriginDate() {
        return originDate;
    }

    @Nullable
    public Long getOcoId() {
        return ocoId;
    }

    public long getIbId() {
        return ibId;
    }

    public String getIbName() {
        return ibName;
    }

    public long getMtId() {
        return mtId;
    }

    public String getMtShortName() {
        return mtShortName;
    }

    public RmGroup getRmGroup() {
        return rmGroup;
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    @Nullable
    public String getTradingMode() {
        return tradingMode;
    }

    public double getCfdMultiplier() {
        return cfdMultiplier;
    }
}
