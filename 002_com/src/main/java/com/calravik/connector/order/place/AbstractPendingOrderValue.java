package com.calravik.connector.order.place;

import com.calravik.connector.order.common.PendingOrder;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

/**
 * Adds the rule that a pending order always has a rate that is not NaN.
 */
public abstract class AbstractPendingOrderValue extends AbstractSingleOrderValue implements PendingOrder {

    protected AbstractPendingOrderValue() {
    }

    /**
     * @param id order ID; -1 for an order without assigned ID
     * @param accountId
     * @param currencyPair
     * @param amount
     * @param rate a valid (non-NaN) rate
     */
    protected AbstractPendingOrderValue(long id, long accountId, CurrencyPair currencyPair, double amount, double rate) {
        super(id, accountId, currencyPair, amount, rate);
        // Checked after super has stored the rate; a NaN rate throws, so the object is never
        // returned.
        Preconditions.checkArgument(!Double.isNaN(rate), "Rate should not be NaN");
    }

    @Override
    public void setRate(double rate) {
        // Reject NaN before storing, so a pending order cannot lose its rate later.
        Preconditions.checkArgument(!Double.isNaN(rate), "Rate should not be NaN");
        super.setRate(rate);
    }

}
