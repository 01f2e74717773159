/*
 * One mutable value object stands in for market, pending, trailing-stop and OCO orders alike; the
 * type field decides, in inviteVisitor, which visitor method receives it. Unset fields carry
 * sentinels rather than null: 0 for ids, UNDEFINED for the type, CurrencyPair.DUMMY for the pair
 * and NaN for size and rates. The setters for the type and the pair map null back to those
 * sentinels. Identity for equals and hashCode rests on id alone.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.HashUtility;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderToStringVisitor;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.PendingOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.quote.common.CurrencyPair;

import javax.annotation.Nullable;

/**
 * Instance of this class can be used as the single order representation,
 * since it implement interfaces {@link MarketOrder}, {@link PendingOrder}, {@link TrailingStopOrder}
 * and {@link OcoGroup}
 */
public final class UniversalOrderValue implements MarketOrder, PendingOrder, TrailingStopOrder, OcoGroup {

    /**
     * Shared empty array used as the sentinel for the group id list, so that field is never null.
     */
    private static final long[] DUMMY = {};

    /**
     * Zero means no id yet; equals treats such an instance as equal only to itself.
     */
    private long id = 0;
    private long ticketId;
    private OrderType type = OrderType.UNDEFINED;
    private long accountId = 0;
    private String externalAccountId = null;
    private CurrencyPair currencyPair = CurrencyPair.DUMMY;
    private double size = Double.NaN;
    private double rate = Double.NaN;
    private double trailingRate = Double.NaN;

    private long masterOrderId = 0;
    private long ocoGroupId = 0;
    private long[] grouppedOrderIdList = DUMMY;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public OrderType getType() {
        return type;
    }

    public void setType(OrderType type) {
        if (type == null) {
            type = OrderType.UNDEFINED;
        }
        this.type = type;
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Zero is the unset marker, so a real account id of 0 cannot be told apart from none.
     */
    public boolean isAccountIdSet() {
        return accountId != 0;
    }

    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }

    public void setExternalAccountId(String externalAccountId) {
        this.externalAccountId = externalAccountId;
    }

    /**
     * Only null counts as unset; an empty string reports as set.
     */
    public boolean isExternalAccountIdSet() {
        return externalAccountId != null;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }

    public void setCurrencyPair(CurrencyPair currencyPair) {
        if (currencyPair == null) {
            currencyPair = CurrencyPair.DUMMY;
        }
        this.currencyPair = currencyPair;
    }

    @Override
    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    @Override
    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public double getTrailingRate() {
        return trailingRate;
    }

    public void setTrailingRate(double trailingRate) {
        this.trailingRate = trailingRate;
    }

    @Override
    public long getMasterOrderId() {
        return masterOrderId;
    }

    public void setMasterOrderId(long masterOrderId) {
        this.masterOrderId = masterOrderId;
    }

    @Override
    public long getOcoGroupId() {
        return ocoGroupId;
    }

    public void setOcoGroupId(long ocoGroupId) {
        this.ocoGroupId = ocoGroupId;
    }

    /**
     * This getter and the next two always return null, since this flat value holds no nested
     * limit, stop or contingent order.
     */
    @Override
    public LimitOrder getLimitOrder() {
        return null;
    }

    @Override
    public StopOrder getStopOrder() {
        return null;
    }

    @Override
    public Order getContingentPart() {
        return null;
    }

    @Deprecated
    public void setGrouppedOrderIdList(long[] grouppedOrderIdList) {
        if (grouppedOrderIdList == null) {
            grouppedOrderIdList = DUMMY;
        }
        this.grouppedOrderIdList = grouppedOrderIdList;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        // Non-pending types are checked first, and all of them go to visitMarketOrder. Among
        // pending types only LIMIT, STOP, TRAILING_STOP and OCO have a visitor method, and any
        // other pending type throws IllegalStateException. For example, a value with type STOP is
        // pending and is not LIMIT, so it reaches visitStopOrder.
        if (!type.isPending()) {
            visitor.visitMarketOrder(this);
        } else if (type == OrderType.LIMIT) {
            visitor.visitLimitOrder(this);
        } else if (type == OrderType.STOP) {
            visitor.visitStopOrder(this);
        } else if (type == OrderType.TRAILING_STOP) {
            visitor.visitTrailingStopOrder(this);
        } else if (type == OrderType.OCO) {
            visitor.visitOcoGroup(this);
        } else {
            throw new IllegalStateException("Unknown order type: " + type);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved order (id 0) is unequal to every other object, so two fresh values never
        // collapse into one in a set.
        if (id == 0) {
            return false;
        }
        // Any Order with the same id is equal, whatever its class. The hash depends only on id, so
        // id must not change while the value sits in a hash-based collection.
        if (!(obj instanceof Order)) {
            return false;
        }
        Order that = (Order) obj;
        return this.id == that.getId();
    }

    @Override
    public int hashCode() {
        return HashUtility.hashCode(id);
    }

    @Override
    public String toString() {
        // Delegates formatting to a fresh OrderToStringVisitor on each call.
        return new OrderToStringVisitor().orderToString(this);
    }

}
