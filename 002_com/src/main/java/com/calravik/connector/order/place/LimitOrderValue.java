package com.calravik.connector.order.place;

import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Pending limit order for instrument on account.
 */
public final class LimitOrderValue extends AbstractPendingOrderValue implements LimitOrder {

    /**
     * Leaves fields at their defaults until set.
     */
    public LimitOrderValue() {
    }

    /**
     * @param id order ID; -1 for an order without assigned ID
     */
    public LimitOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate) {
        // The rate must not be NaN; the pending base rejects it.
        super(id, accountId, currencyPair, amount, rate);
    }

    /** Creates order without FIP ID */
    public LimitOrderValue(long accountId, CurrencyPair currencyPair, double amount, double rate) {
         // -1 marks an order without an assigned id.
         super(-1L, accountId, currencyPair, amount, rate);
    }

    /**
     * Returns a constant because it is called from the base constructor.
     */
    @Override
    OrderType getExpectedOrderType() {
        return OrderType.LIMIT;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        // Visited as a limit order.
        visitor.visitLimitOrder(this);
    }

}
