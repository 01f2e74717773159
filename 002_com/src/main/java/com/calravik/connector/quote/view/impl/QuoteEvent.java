/*
 * An unchangeable quote snapshot that is also an event: notifyListener passes the snapshot to a
 * QuoteListener's onQuote. An instance is built from an IQuote plus a currency pair, or from raw
 * fields. When QuoteHelper.QUOTES_DEBUG_ENABLED is set, the static factories build a
 * QuoteEventWithDebug subclass instead.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Event;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.view.QuoteListener;

import fip.quotes.common.IQuote;
import fip.quotes.common.QuoteHelper;

public class QuoteEvent implements Quote, Event<QuoteListener> {
    private final CurrencyPair cp;
    private final long id;
    private final double bid;
    private final double ask;
    private final long time;

    /**
     * Copies the id, bid, ask and timestamp from the IQuote; the pair comes from the caller, not
     * from the quote.
     */
    public QuoteEvent(IQuote quote, CurrencyPair forQuote) {
        this(forQuote, quote.getId(), quote.getBid(), quote.getAsk(), quote.getTimestamp());
    }

    public QuoteEvent(CurrencyPair forQuote, long id, double bid, double ask, long time) {
        this.cp = forQuote;
        this.id = id;
        this.bid = bid;
        this.ask = ask;
        this.time = time;
    }

    /**
     * Only these factories let the debug flag change the runtime type; a constructor always yields
     * a plain QuoteEvent.
     */
    public static QuoteEvent createQuoteEvent(IQuote original, CurrencyPair forQuote) {
        return QuoteHelper.QUOTES_DEBUG_ENABLED ? new QuoteEventWithDebug(original, forQuote)
                : new QuoteEvent(original, forQuote);
    }

    public static QuoteEvent createQuoteEvent(CurrencyPair forQuote, long id, double bid, double ask, long time) {
        return QuoteHelper.QUOTES_DEBUG_ENABLED ? new QuoteEventWithDebug(forQuote, id, bid, ask, time)
                : new QuoteEvent(forQuote, id, bid, ask, time);
    }

    @Override
    public long getQuoteId() {
        return id;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return cp;
    }

    @Override
    public double getBidPrice() {
        return bid;
    }

    @Override
    public double getAskPrice() {
        return ask;
    }

    @Override
    public long getIssueTime() {
        return time;
    }

    @Override
    public String toString() {
        return getCurrencyPair().toString() + '@' + getBidPrice() + '/' + getAskPrice();
    }

    @Override
    public void notifyListener(QuoteListener listener) {
        listener.onQuote(this);
    }
}
