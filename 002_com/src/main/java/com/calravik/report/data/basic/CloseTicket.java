/*
 * Holds one closed ticket as immutable values: ids, open and close times, the instrument alias,
 * the signed opened and closed amounts, rates, optional stop-loss and take-profit rates, costs and
 * realised result. The sign of amountBc gives the direction through isBuy, and the amount and
 * commission getters return magnitudes, while rollovers and rpl keep their signs. The constructor
 * null-checks both dates, the alias and comments.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The immutable realisation of the closed ticket.
 */
public class CloseTicket implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long ticketId;
    private final long accountId;
    private final Date openTime;
    private final double amountBc;
    private final String alias;
    private final double openRate;
    /**
     * Boxed so that a ticket opened without a stop-loss or take-profit level can hold null, which
     * the getters pass through unchanged.
     */
    @Nullable
    private final Double stopLossRate;
    @Nullable
    private final Double takeProfitRate;
    private final Date closeTime;
    private final double closeAmountBc;
    private final double closeRate;
    private final double commissions;
    private final double rollovers;
    private final double rpl;
    private final String comments;

    public CloseTicket(final long ticketId,
                       final long accountId,
                       final Date openTime,
                       final double amountBc,
                       final String alias,
                       final double openRate,
                       @Nullable final Double stopLossRate,
                       @Nullable final Double takeProfitRate,
                       final Date closeTime,
                       final double closeAmountBc,
                       final double closeRate,
                       final double commissions,
                       final double rollovers,
                       final double rpl,
                       final String comments) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        // Both Dates are stored and returned by reference, so changing either Date object
        // afterwards changes this ticket too.
        this.openTime = Objects.requireNonNull(openTime, "openTime");
        this.amountBc = amountBc;
        this.alias = Objects.requireNonNull(alias, "alias");
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.closeTime = Objects.requireNonNull(closeTime, "closeTime");
        this.closeAmountBc = closeAmountBc;
        this.closeRate = closeRate;
        this.commissions = commissions;
        this.rollovers = rollovers;
        this.rpl = rpl;
        // Comments are required here, unlike the nullable comments on AccountOperation, so a
        // ticket without a comment needs an empty string.
        this.comments = Objects.requireNonNull(comments, "comments");
    }

    public long getTicketId() {
        return this.ticketId;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public Date getOpenTime() {
        return this.openTime;
    }

    /**
     * Only a positive opened amount counts as a buy: -10000 gives false, and 0 also gives false.
     */
    public boolean isBuy() {
        return amountBc > 0;
    }

    /**
     * Returns the magnitude, so -10000 reads as 10000; the direction is available only from isBuy.
     */
    public double getAmountBc() {
        return Math.abs(this.amountBc);
    }

    public String getAlias() {
        return this.alias;
    }

    public double getOpenRate() {
        return this.openRate;
    }

    @Nullable
    public Double getStopLossRate() {
        return this.stopLossRate;
    }

    @Nullable
    public Double getTakeProfitRate() {
        return this.takeProfitRate;
    }

    public Date getCloseTime() {
        return this.closeTime;
    }

    /**
     * Its sign is dropped separately from amountBc, so the close amount can be compared with the
     * open amount by size alone.
     */
    public double getCloseAmountBc() {
        return Math.abs(this.closeAmountBc);
    }

    public double getCloseRate() {
        return this.closeRate;
    }

    /**
     * Commissions come back as a magnitude, while rollovers and rpl below keep their signs, so a
     * loss shows as a negative rpl.
     */
    public double getCommissions() {
        return Math.abs(this.commissions);
    }

    public double getRollovers() {
        return this.rollovers;
    }

    public double getRpl() {
        return this.rpl;
    }

    public String getComments() {
        return this.comments;
    }
}
