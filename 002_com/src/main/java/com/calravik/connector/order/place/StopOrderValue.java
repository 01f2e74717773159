package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Represents stop order. Denotes how, by offering price rate,
 * to close a given position when conditions move against you so as to limit your loss.
 */
public final class StopOrderValue extends AbstractPendingOrderValue implements StopOrder {

    public StopOrderValue() {
    }

    public StopOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate) {
        super(id, accountId, currencyPair, amount, rate);
    }

    public StopOrderValue(long accountId, CurrencyPair currencyPair, double amount, double rate) {
        super(-1, accountId, currencyPair, amount, rate);
    }


    @Override
    OrderType getExpectedOrderType() {
        return OrderType.STOP;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitStopOrder(this);
    }
}
