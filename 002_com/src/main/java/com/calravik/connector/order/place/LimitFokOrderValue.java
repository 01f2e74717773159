/*
 * Single order that must carry a positive requested price, stored as the order rate. It reports
 * type LIMIT_FOK and is passed to visitors through visitMarketOrder.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.quote.common.CurrencyPair;

public class LimitFokOrderValue extends AbstractSingleOrderValue implements MarketOrder {

    /**
     * Runs as the super-call argument, so it throws before any field is set. A price of 0, a
     * negative price or NaN (which fails the comparison) is rejected.
     */
    private static double check(double requestedPrice) {
        if (requestedPrice > 0) {
            return requestedPrice;
        }
        throw new IllegalArgumentException("Price should be specified");
    }

    public LimitFokOrderValue(long id, long accountId, CurrencyPair currencyPair, double size, double requestedPrice) {
        super(id, accountId, currencyPair, size, check(requestedPrice));
    }

    public LimitFokOrderValue(long accountId, CurrencyPair currencyPair, double size, double requestedPrice) {
        this(-1L, accountId, currencyPair, size, requestedPrice);
    }

	@Override
	OrderType getExpectedOrderType() {
		return OrderType.LIMIT_FOK;
	}

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitMarketOrder(this);
    }

}
