/*
 * Holds one currency pair's high and low and passes each to a HighLowListener. A value of zero or
 * less is treated as absent, so only positive values produce a callback.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Event;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.view.HighLowListener;

public class HighLowEvent implements Event<HighLowListener> {
    private final CurrencyPair cp;
    private final double high;
    private final double low;

    public HighLowEvent(CurrencyPair cp, double high, double low) {
        this.cp = cp;
        this.high = high;
        this.low = low;
    }

    @Override
    public void notifyListener(HighLowListener listener) {
        // NaN also fails this test, so a NaN high or low is skipped.
        if (high > 0) {
            listener.onHighChanged(cp, high);
        }
        if (low > 0) {
            listener.onLowChanged(cp, low);
        }
    }
}
