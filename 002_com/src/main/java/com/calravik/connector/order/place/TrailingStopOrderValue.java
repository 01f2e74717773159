package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

/**
 * Stop order described as fixed stop rate combined with trailing rate of pips. If current rate reaches stop plus trailing rate, then trailing rate
 * gets effective as account gets in profit; increasing profit will increase the stop rate until the new stop rate is trailing pips from the bottom
 * from the new current rate.
 */
public final class TrailingStopOrderValue extends AbstractPendingOrderValue implements TrailingStopOrder {

    private double trailingRate = Double.NaN;

    public TrailingStopOrderValue() {
    }

    public TrailingStopOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate, double trailingRate) {
        super(id, accountId, currencyPair, amount, rate);
        setTrailingRate(trailingRate);
    }

    public TrailingStopOrderValue(long accountId, CurrencyPair currencyPair, double amount, double rate, double trailingRate) {
        super(-1, accountId, currencyPair, amount, rate);
        setTrailingRate(trailingRate);
    }

    @Override
    OrderType getExpectedOrderType() {
        return OrderType.TRAILING_STOP;
    }

    @Override
    public double getTrailingRate() {
        return trailingRate;
    }

    public void setTrailingRate(double rate) {
        Preconditions.checkArgument(!Double.isNaN(rate), "Invalid trailing rate: %s", rate);
        this.trailingRate = rate;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitTrailingStopOrder(this);
    }

}
