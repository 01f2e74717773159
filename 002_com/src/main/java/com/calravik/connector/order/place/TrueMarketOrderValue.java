/*
 * Market order value that expects OrderType.TRUE_MARKET, has no rate of its own and sends visitors
 * to visitMarketOrder. The three-argument constructor passes -1 as the id.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Represents market order which is executed immediately at current market rates.
 */
public class TrueMarketOrderValue extends AbstractSingleOrderValue implements MarketOrder {

    public TrueMarketOrderValue(long id, long accountId, CurrencyPair currencyPair, double size) {
        super(id, accountId, currencyPair, size);
    }

    public TrueMarketOrderValue(long accountId, CurrencyPair currencyPair, double size) {
        this(-1, accountId, currencyPair, size);
    }

    @Override
    OrderType getExpectedOrderType() {
        return OrderType.TRUE_MARKET;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitMarketOrder(this);
    }

    @Override
    public double getRate() {
        // Always NaN. OrderBuilder likewise never sets a rate on TRUE_MARKET orders.
        return Double.NaN;
    }

    @Override
    public String toString() {
        // The account id and currency pair are joined by an empty string, so their text runs
        // together; for example, accId=42 is directly followed by the pair's toString.
        return "TrueMarketOrderValue{" +
                " accId=" + getAccountId() + "" + getCurrencyPair() +
                ", size=" + getSize() +
                '}';
    }
}
