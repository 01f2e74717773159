/*
 * Base quote with bid, ask, volume, timestamp and ids for dealing desk, currency pair,
 * transformation set, series and FX session. The rate helpers read the sign of a trade amount: a
 * positive amount uses the ask and picks the lower rate as best, while zero or a negative amount
 * uses the bid and picks the higher rate. "Worse" is the reverse of best. Every constructor except
 * the empty one funnels into the ten-argument form. equals and hashCode cover id, desk, pair, bid
 * and ask only.
 */
package fip.quotes.common;

import java.io.Serializable;

public class Quote
        implements
        IQuote,
        Serializable {

    private static final long serialVersionUID = 488435473988448028L;

    /**
     * Fields are protected and mutable so subclasses such as CTQuote read them directly; the
     * no-argument constructor leaves them all at zero.
     */
    protected long id;

    protected long fxSessionId;

    protected long dealingDeskId;

    protected long currencyPairId;

    protected long transformationSetId;

    protected double bid;

    protected double ask;

    protected double availableVolume;

    protected long seriesId;

    protected long timestamp;

    public Quote() {
    }

    public Quote(long id,
                 long seriesId,
                 long dealingDeskId,
                 long currencyPairId,
                 long transformationSetId,
                 double bid,
                 double ask,
                 double availableVolume,
                 long timestamp,
                 long fxSessionId) {

        this.id = id;
        this.seriesId = seriesId;
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.transformationSetId = transformationSetId;
        this.bid = bid;
        this.ask = ask;
        this.availableVolume = availableVolume;
        this.timestamp = timestamp;
        this.fxSessionId = fxSessionId;
    }

    /**
     * Creates a quote with zero series and transformation set ids.
     */
    public Quote(long quoteId,
                 long dealingDeskId,
                 long currencyPairId,
                 double bid,
                 double ask,
                 double availableVolume,
                 long timestamp,
                 long fxSessionId) {

        this(quoteId,
             0,
             dealingDeskId,
             currencyPairId,
             0,
             bid,
             ask,
             availableVolume,
             timestamp,
             fxSessionId);
    }

    /**
     * Keeps every id, volume and timestamp of the source and replaces only bid and ask.
     */
    public Quote(Quote quote,
                 double bid,
                 double ask) {

        this(quote.getId(),
             quote.getSeriesId(),
             quote.getDealingDeskId(),
             quote.getCurrencyPairId(),
             quote.getTransformationSetId(),
             bid,
             ask,
             quote.getAvailableVolume(),
             quote.getTimestamp(),
             quote.getFXSessionId());

    }

    /**
     * Accepts any IQuote but takes series and FX session from the arguments, since IQuote exposes
     * neither.
     */
    public Quote(IQuote quote,
                 long seriesId,
                 long fxSessionId) {

        this(quote.getId(),
             seriesId,
             quote.getDealingDeskId(),
             quote.getCurrencyPairId(),
             quote.getTransformationSetId(),
             quote.getBid(),
             quote.getAsk(),
             quote.getAvailableVolume(),
             quote.getTimestamp(),
             fxSessionId);

    }

    @Override
    public long getId() {

        return this.id;
    }

    public long getSeriesId() {

        return seriesId;
    }

    @Override
    public long getDealingDeskId() {

        return this.dealingDeskId;
    }

    @Override
    public long getCurrencyPairId() {

        return this.currencyPairId;
    }

    @Override
    public double getBid() {

        return this.bid;
    }

    @Override
    public double getAsk() {

        return this.ask;
    }

    @Override
    public double getRate(double amount) {

        // A positive amount gives the ask and a negative one the bid; an amount of exactly 0
        // returns 0, which is not a price.
        return amount > 0 ? this.getAsk() : amount < 0 ? this.getBid() : 0;
    }

    @Override
    public double getBestRate(double amount,
                              double rate1,
                              double rate2) {

        // Zero falls into the else branch, like a negative amount. Example: with rates 1.21 and
        // 1.23, amount 500 gives 1.21 and amount -500 gives 1.23.
        if (amount > 0) {
            return Math.min(rate1,
                            rate2);
        }
        else {

            return Math.max(rate1,
                            rate2);
        }
    }

    @Override
    public double getBestRate(double amount,
                              double rate1) {

        // With amount 0, getRate returns 0, so the result is max(rate1, 0): 1.2 stays 1.2, while a
        // negative rate1 becomes 0.
        if (amount > 0) {
            return Math.min(rate1,
                            getRate(amount));
        }
        else {

            return Math.max(rate1,
                            getRate(amount));
        }
    }

    @Override
    public double getWorseRate(double amount,
                               double rate) {

        // Keeps the rate less favourable than this quote's own. Example: ask 1.25, amount 100 and
        // rate 1.24 give 1.25. With amount 0 the result is min(rate, 0), so any positive rate
        // yields 0.
        if (amount > 0) {
            return Math.max(rate,
                            getRate(amount));
        }
        else {

            return Math.min(rate,
                            getRate(amount));
        }
    }

    @Override
    public long getTimestamp() {

        return this.timestamp;
    }

    @Override
    public double getAvailableVolume() {

        return this.availableVolume;
    }

    @Override
    public long getTransformationSetId() {

        return transformationSetId;
    }

    public long getFXSessionId() {

        return this.fxSessionId;
    }

    @Override
    public String toString() {

        return "Quote{"
               + "id="
               + id
               + ", seriesId="
               + seriesId
               + ", dealingDeskId="
               + dealingDeskId
               + ", currencyPairId="
               + currencyPairId
               + ", transformationSetId="
               + transformationSetId
               + ", bid="
               + bid
               + ", ask="
               + ask
               + ", availableVolume="
               + availableVolume
               + ", timestamp="
               + timestamp
               + '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // The exact-class test means a base Quote never equals a subclass instance, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Quote quote = (Quote) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, in line with the
        // doubleToLongBits bits used in hashCode. Series, transformation set, volume, timestamp
        // and FX session play no part.
        if (Double.compare(quote.ask,
                           ask) != 0) {
            return false;
        }
        if (Double.compare(quote.bid,
                           bid) != 0) {
            return false;
        }
        if (currencyPairId != quote.currencyPairId) {
            return false;
        }
        if (dealingDeskId != quote.dealingDeskId) {
            return false;
        }
        if (id != quote.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        int result;
        long temp;
        // Combines the same five fields as equals with the usual multiplier of 31; each long and
        // each double's raw bits are folded by XOR of their halves.
        result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (dealingDeskId ^ (dealingDeskId >>> 32));
        result = 31 * result + (int) (currencyPairId ^ (currencyPairId >>> 32));
        temp = Double.doubleToLongBits(bid);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(ask);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getAverageRate() {

        // Midpoint of the two prices, for example bid 1.20 and ask 1.22 give 1.21.
        return (this.bid + this.ask) / 2.0;
    }
}
