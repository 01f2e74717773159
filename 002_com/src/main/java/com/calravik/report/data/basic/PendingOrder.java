/*
 * Immutable, serializable record of a pending order, together with its optional completion values
 * such as the completion date, deal and executed rate. A single positional constructor fixes every
 * field. The received date, alias, order type, order state, ibName, mtName and rmGroup must be
 * non-null, while most identifiers, rates and dates may be null. Getters return the stored values,
 * except isBuy, getAmountBc, getAmountBcInLots and getAmountCc, which turn the signed BC amount
 * into a direction, a magnitude, a lot count and a rate-scaled amount.
 */
package com.calravik.report.data.basic;

import fip.ddrisk.common.RmGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Represents a pending order.
 */
public class PendingOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final Long orderId;
    @Nullable
    private final Long ocoId;
    private final Date dateReceived;
    @Nullable
    private final String placementStatus;
    private final String alias;
    private final String orderType;

    /**
     * Signed: its sign is the direction reported by isBuy, and every amount getter drops it.
     */
    private final double amountBc;
    private final long lotSize;
    /**
     * Nullable, and getAmountCc returns null whenever it is absent, so callers summing getAmountCc
     * must handle null.
     */
    @Nullable
    private final Double rate;
    private final String orderState;
    /**
     * Set by the caller rather than derived from orderType or masterOrderId, so nothing here keeps
     * the three consistent.
     */
    private final boolean isContingentType;

    @Nullable
    private final Long masterOrderId;
    @Nullable
    private final Date dateCompleted;
    @Nullable
    private final Long dealId;
    @Nullable
    private final Double executedRate;
    @Nullable
    private final Double initialOrderRate;

    @Nullable
    private final Double trailingPips;
    @Nullable
    private final Double pipPrice;
    private final long ibId;
    private final String ibName;
    private final long mtId;
    private final String mtName;

    private final long accountId;
    private final RmGroup rmGroup;
    @Nullable
    private final String externalAccountId;

    private final boolean isEntryOrder;
    @Nullable
    private final Long ticketId;
    /**
     * getAmountCc treats values of zero or below as 1, while getCfdMultiplier returns the raw
     * stored value.
     */
    private final double cfdMultiplier;

    @SuppressWarnings("squid:S107")
    public PendingOrder(
            @Nullable Long orderId,
            @Nullable Long ocoId,
            Date dateReceived,
            @Nullable String placementStatus,
            String alias,
            String orderType,

            double amountBc,
            long lotSize,
            @Nullable Double rate,
            String orderState,
            boolean isContingentType,

            @Nullable Long masterOrderId,
            @Nullable Date dateCompleted,
            @Nullable Long dealId,
            @Nullable Double executedRate,
            @Nullable Double initialOrderRate,

            @Nullable Double trailingPips,
            @Nullable Double pipPrice,
            long ibId,
            String ibName,
            long mtId,
            String mtName,

            long accountId,
            RmGroup rmGroup,
            @Nullable String externalAccountId,
            boolean isEntryOrder,
            @Nullable Long ticketId,
            double cfdMultiplier) {
        this.orderId = orderId;
        this.ocoId = ocoId;
        this.dateReceived = Objects.requireNonNull(dateReceived, "dateReceived");
        this.placementStatus = placementStatus;
        this.alias = Objects.requireNonNull(alias, "alias");
        this.orderType = Objects.requireNonNull(orderType, "orderType");

        this.amountBc = amountBc;
        this.lotSize = lotSize;
        this.rate = rate;
        this.orderState = Objects.requireNonNull(orderState, "orderState");
        this.isContingentType = isContingentType;

        this.masterOrderId = masterOrderId;
        this.dateCompleted = dateCompleted;
        this.dealId = dealId;
        this.executedRate = executedRate;
        this.initialOrderRate = initialOrderRate;

        this.trailingPips = trailingPips;
        this.pipPrice = pipPrice;
        this.ibId = ibId;
        this.ibName = Objects.requireNonNull(ibName, "ibName");
        this.mtId = mtId;
        this.mtName = Objects.requireNonNull(mtName, "mtName");

        this.accountId = accountId;
        this.rmGroup = Objects.requireNonNull(rmGroup, "rmGroup");
        this.externalAccountId = externalAccountId;
        this.isEntryOrder = isEntryOrder;
        this.ticketId = ticketId;
        this.cfdMultiplier = cfdMultiplier;
    }

    @Nullable
    public Long getOrderId() {
        return orderId;
    }

    @Nullable
    public Long getOcoId() {
        return ocoId;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    @Nullable
    public String getPlacementStatus() {
        return placementStatus;
    }

    public String getAlias() {
        return alias;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Only a strictly positive amount means buy; a zero amount reads as false, the same as a sell.
     */
    public boolean isBuy() {
        return amountBc > 0D;
    }

    public double getAmountBc() {
        return Math.abs(amountBc);
    }

    /**
     * Double division by the widened lot size, so -50000 with a lot size of 10000 gives 5.0. A
     * zero lot size gives Infinity or NaN instead of throwing.
     */
    public double getAmountBcInLots() {
        return Math.abs(amountBc / lotSize);
    }

    public long getLotSize() {
        return lotSize;
    }

    @Nullable
    public Double getRate() {
        return rate;
    }

    /**
     * The CC amount of the order (BC amount scaled by the CFD multiplier and the rate), or null when
     * the order has no rate.
     */
    @Nullable
    public Double getAmountCc() {
        // The multiplier fallback is worked out even when rate is null. For amountBc 20000, rate
        // 0.9 and multiplier -1, the fallback of 1 applies and the result is 18000.
        double mult = cfdMultiplier > 0 ? cfdMultiplier : 1d;
        // The null check must stay ahead of the multiplication, because unboxing a null rate would
        // throw a NullPointerException.
        return rate == null ? null : Math.abs(mult * amountBc * rate);
    }

    public String getOrderState() {
        return orderState;
    }

    public boolean isContingentType() {
        return isContingentType;
    }

    @Nullable
    public Long getMasterOrderId() {
        return masterOrderId;
    }

    @Nullable
    public Date getDateCompleted() {
        return dateCompleted;
    }

    @Nullable
    public Long getDealId() {
        return dealId;
    }

    @Nullable
    public Double getExecutedRate() {
        return executedRate;
    }

    @Nullable
    public Double getInitialOrderRate() {
        return initialOrderRate;
    }

    @Nullable
    public Double getTrailingPips() {
        return trailingPips;
    }

    @Nullable
    public Double getPipPrice() {
        return pipPrice;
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

    public String getMtName() {
        return mtName;
    }

    public long getAccountId() {
        return accountId;
    }

    public RmGroup getRmGroup() {
        return rmGroup;
    }

    /**
     * Null when the constructor received null; no fallback value is substituted.
     */
    public @Nullable String getExternalAccountId() {
        return externalAccountId;
    }

    public boolean isEntryOrder() {
        return isEntryOrder;
    }

    @Nullable
    public Long getTicketId() {
        return ticketId;
    }

    public double getCfdMultiplier() {
        return cfdMultiplier;
    }
}
