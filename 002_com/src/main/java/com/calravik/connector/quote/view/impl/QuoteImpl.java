/*
 * Immutable value holding a quote's id, currency pair, bid, ask and issue time, with equality over
 * all five fields.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;

import java.util.Objects;

public class QuoteImpl implements Quote {
    private final long quoteId;
    private final CurrencyPair currencyPair;
    private final double bidPrice;
    private final double askPrice;
    private final long issueTime;

    public QuoteImpl(long quoteId, CurrencyPair currencyPair, double bidPrice, double askPrice, long issueTime) {
        this.quoteId = quoteId;
        this.currencyPair = currencyPair;
        this.bidPrice = bidPrice;
        this.askPrice = askPrice;
        this.issueTime = issueTime;
    }

    @Override
    public long getQuoteId() {
        return quoteId;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }

    @Override
    public double getBidPrice() {
        return bidPrice;
    }

    @Override
    public double getAskPrice() {
        return askPrice;
    }

    @Override
    public long getIssueTime() {
        return issueTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // QuoteImpl, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        QuoteImpl quote = (QuoteImpl) o;
        // Double.compare is used rather than ==, so two NaN prices count as equal and 0.0 differs
        // from -0.0.
        return quoteId == quote.quoteId &&
                Double.compare(quote.bidPrice, bidPrice) == 0 &&
                Double.compare(quote.askPrice, askPrice) == 0 &&
                issueTime == quote.issueTime &&
                Objects.equals(currencyPair, quote.currencyPair);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the doubles and hashes them as Double.hashCode does. Its result
        // therefore agrees with the Double.compare checks in equals, NaN included.
        return Objects.hash(quoteId, currencyPair, bidPrice, askPrice, issueTime);
    }

    @Override
    public String toString() {
        return "QuoteImpl{" +
                "quoteId=" + quoteId +
                ", currencyPair=" + currencyPair +
                ", bidPrice=" + bidPrice +
                ", askPrice=" + askPrice +
                ", issueTime=" + issueTime +
                '}';
    }
}
