package com.calravik.connector.order.place;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Order for immediate execution
 * 
 */
public final class MarketOrderValue extends AbstractSingleOrderValue implements MarketOrder {

    /**
     * Fields stay at their defaults until set.
     */
    public MarketOrderValue() {
    }

    /**
     * @param id order ID; -1 for an order without assigned ID
     */
    public MarketOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate) {
        // A NaN rate is allowed for market orders.
        super(id, accountId, currencyPair, amount, rate);
    }

    /** Creates order without FIP ID */
    public MarketOrderValue(long accountId, CurrencyPair currencyPair, double amount, double rate) {
        // -1 marks an order without an assigned id.
        this(-1L, accountId, currencyPair, amount, rate);
    }

    /** Creates order without rate */
    public MarketOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount) {
        // NaN means no rate is set.
        this(id, accountId, currencyPair, amount, Double.NaN);
    }

    /** Creates order without FIP ID and rate */
    public MarketOrderValue(long accountId, CurrencyPair currencyPair, double amount) {
         // No id and no rate.
         this(-1L, accountId, currencyPair, amount);
    }

    @Override
    OrderType getExpectedOrderType() {
        // Market orders cannot be set as a contingent part of another order.
        return OrderType.MARKET;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitMarketOrder(this);
    }
}
