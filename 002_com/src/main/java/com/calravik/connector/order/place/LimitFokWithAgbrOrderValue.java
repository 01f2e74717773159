/*
 * Subclass of LimitFokOrderValue with the same positive-price check and visitMarketOrder routing;
 * only the reported type differs.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.quote.common.CurrencyPair;

public class LimitFokWithAgbrOrderValue extends LimitFokOrderValue implements MarketOrder {

	public LimitFokWithAgbrOrderValue(long id, long accountId, CurrencyPair currencyPair, double size, double requestedPrice) {
        super(id, accountId, currencyPair, size, requestedPrice);
    }

    public LimitFokWithAgbrOrderValue(long accountId, CurrencyPair currencyPair, double size, double requestedPrice) {
        this(-1L, accountId, currencyPair, size, requestedPrice);
    }

	/**
	 * The base constructor calls this method, checks the result against UNDEFINED and stores it as
	 * the initial type, so this subclass starts as LIMIT_FOK_WITH_AGBR, not LIMIT_FOK.
	 */
	@Override
	OrderType getExpectedOrderType() {
		return OrderType.LIMIT_FOK_WITH_AGBR;
	}
}
