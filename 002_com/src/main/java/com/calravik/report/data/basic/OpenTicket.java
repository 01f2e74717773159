/*
 * Immutable, serializable view of a ticket that is still open, holding its amounts, rates, limits,
 * charges and profit figures as fixed at construction. The open time, alias and comments are
 * required, while the stop-loss, take-profit, trailing value and rpl are nullable wrappers.
 * Getters return the stored values, except that amounts and commissions lose their sign; the
 * direction is available only through isBuy.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class OpenTicket implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long ticketId;
    private final long accountId;
    private final Date openTime;
    private final double amountBc;
    /**
     * Kept separately from amountBc. Both are stored signed and returned as magnitudes, so once
     * read the two can only be compared by size.
     */
    private final double remainingAmountBc;
    private final String alias;
    private final double openRate;
    @Nullable
    private final Double stopLossRate;
    @Nullable
    private final Double takeProfitRate;
    @Nullable
    private final Double trailingPips;
    private final double closeRate;
    private final double commissions;
    /**
     * rollover, upl and rpl keep their sign when read, unlike commissions, so a negative value
     * here passes to the caller unchanged.
     */
    private final double rollover;
    private final double upl;
    /**
     * Boxed so that an absent value can be told apart from zero; callers must check for null
     * before unboxing.
     */
    @Nullable
    private final Double rpl;
    private final String comments;

    @SuppressWarnings("squid:S107")
    public OpenTicket(
            long ticketId,
            long accountId,
            Date openTime,
            double amountBc,
            double remainingAmountBc,
            String alias,
            double openRate,
            @Nullable Double stopLossRate,
            @Nullable Double takeProfitRate,
            @Nullable Double trailingPips,
            double closeRate,
            double commissions,
            double rollover,
            double upl,
            @Nullable Double rpl,
            String comments
    ) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        this.openTime = Objects.requireNonNull(openTime, "openTime");
        this.amountBc = amountBc;
        this.remainingAmountBc = remainingAmountBc;
        this.alias = Objects.requireNonNull(alias, "alias");
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.trailingPips = trailingPips;
        this.closeRate = closeRate;
        this.commissions = commissions;
        this.rollover = rollover;
        this.upl = upl;
        this.rpl = rpl;
        this.comments = Objects.requireNonNull(comments, "comments");
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getAccountId() {
        return accountId;
    }

    public Date getOpenTime() {
        return openTime;
    }

    /**
     * Only a strictly positive amount means buy; a zero amount reads as false.
     */
    public boolean isBuy() {
        return amountBc > 0D;
    }

    public double getAmountBc() {
        return Math.abs(amountBc);
    }

    public double getRemainingAmountBc() {
        return Math.abs(remainingAmountBc);
    }

    public String getAlias() {
        return alias;
    }

    public double getOpenRate() {
        return openRate;
    }

    @Nullable
    public Double getStopLossRate() {
        return stopLossRate;
    }

    @Nullable
    public Double getTakeProfitRate() {
        return takeProfitRate;
    }

    @Nullable
    public Double getTrailingPips() {
        return trailingPips;
    }

    public double getCloseRate() {
        return closeRate;
    }

    /**
     * Returns the magnitude, so 4.75 and -4.75 both read as 4.75.
     */
    public double getCommissions() {
        return Math.abs(commissions);
    }

    public double getRollover() {
        return rollover;
    }

    public double getUpl() {
        return upl;
    }

    @Nullable
    public Double getRpl() {
        return rpl;
    }

    public String getComments() {
        return comments;
    }
}
