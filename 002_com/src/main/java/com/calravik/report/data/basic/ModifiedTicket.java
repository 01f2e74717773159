/*
 * Immutable, serializable snapshot of a ticket with a change to one of its limits. It records the
 * stop-loss, trailing and take-profit values, with one flag per limit saying which changed. Values
 * are fixed at construction and read back through getters; the signed amounts become a direction
 * through isBuy and magnitudes through getAmountBc and getRemainingAmountBc. The modification
 * time, alias and comments must be non-null, while the three limit values may be null.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Represents a ticket which had a change in one of its limits.
 */
public class ModifiedTicket implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long ticketId;
    private final long accountId;
    private final Date modifiedTime;
    private final double amountBc;
    private final double remainingAmountBc;

    private final String alias;
    private final double openRate;
    @Nullable
    private final Double stopLossRate;
    @Nullable
    private final Double trailingPips;
    @Nullable
    private final Double takeProfitRate;

    /**
     * Required non-null, so callers must supply a string even when there is no comment text.
     */
    private final String comments;
    /**
     * The three flags are stored independently of the rate fields, so nothing here ties a true
     * flag to a non-null rate, or a false flag to an unchanged one.
     */
    private final boolean stopLossChanged;
    private final boolean trailingValueChanged;
    private final boolean takeProfitChanged;

    @SuppressWarnings("squid:S107")
    public ModifiedTicket(
            long ticketId,
            long accountId,
            Date modifiedTime,
            double amountBc,
            double remainingAmountBc,

            String alias,
            double openRate,
            @Nullable Double stopLossRate,
            @Nullable Double trailingPips,
            @Nullable Double takeProfitRate,

            String comments,
            boolean stopLossChanged,
            boolean trailingValueChanged,
            boolean takeProfitChanged) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        this.modifiedTime = Objects.requireNonNull(modifiedTime, "modifiedTime");
        this.amountBc = amountBc;
        this.remainingAmountBc = remainingAmountBc;

        this.alias = Objects.requireNonNull(alias, "alias");
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.trailingPips = trailingPips;
        this.takeProfitRate = takeProfitRate;

        this.comments = Objects.requireNonNull(comments, "comments");
        this.stopLossChanged = stopLossChanged;
        this.trailingValueChanged = trailingValueChanged;
        this.takeProfitChanged = takeProfitChanged;
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getAccountId() {
        return accountId;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    /**
     * Only a strictly positive amount counts as a buy; zero reads as false.
     */
    public boolean isBuy() {
        return amountBc > 0D;
    }

    public double getAmountBc() {
        return Math.abs(amountBc);
    }

    /**
     * Magnitude only: the stored sign is dropped, so a remaining amount of -5000 reads as 5000.
     */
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
    public Double getTrailingPips() {
        return trailingPips;
    }

    @Nullable
    public Double getTakeProfitRate() {
        return takeProfitRate;
    }

    public String getComments() {
        return comments;
    }

    public boolean isStopLossChanged() {
        return stopLossChanged;
    }

    public boolean isTrailingValueChanged() {
        return trailingValueChanged;
    }

    public boolean isTakeProfitChanged() {
        return takeProfitChanged;
    }
}
