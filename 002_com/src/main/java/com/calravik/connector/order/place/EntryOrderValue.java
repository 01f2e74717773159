package com.calravik.connector.order.place;

import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Pending entry order for instrument on account; visited as a limit order.
 */
public class EntryOrderValue extends AbstractPendingOrderValue implements LimitOrder, StopOrder {

    public EntryOrderValue() {
    }

    /**
     * @param id order ID; -1 for an order without assigned ID
     */
    public EntryOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate) {
        super(id, accountId, currencyPair, amount, rate);
    }

    /** Creates order without FIP ID */
    public EntryOrderValue(long accountId, CurrencyPair currencyPair, double amount, double rate) {
        super(-1L, accountId, currencyPair, amount, rate);
    }

    /**
     * Entry orders report their own type but are visited as limit orders.
     */
    @Override
    OrderType getExpectedOrderType() {
        return OrderType.ENTRY;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        // Visitors handle entry orders through the limit-order path; there is no separate entry
        // visit.
        visitor.visitLimitOrder(this);
    }

}
