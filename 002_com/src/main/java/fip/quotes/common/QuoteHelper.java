/*
 * Static helpers that build quotes and derive values from them. transformMMQuote runs a quote's
 * bid and ask through a Transformation and wraps the result in a client-facing quote tagged with
 * the transformation's client tier, keeping any debug entries the source carries. The createQuote
 * and createDebugQuote overloads build fresh quotes stamped with the current time or a given time.
 * getSpread measures a quote's width in pips of a currency pair.
 */
package fip.quotes.common;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.quotes.CTQuoteWithDebug;
import fip.quotes.common.transformation.Transformation;

public final class QuoteHelper {

    /**
     * Read once at class load from the system property fip.quotes.debug. It is true only when that
     * property is "true", case ignored, so changing the property later has no effect.
     */
    public static final boolean QUOTES_DEBUG_ENABLED = Boolean.getBoolean("fip.quotes.debug");

    private static final long DEF_QUOTE_SERIES_ID = 0L;
    private static final long DEF_QUOTE_TRANSFORMATION_SET_ID = 0L;
    private static final long DEF_QUOTE_SEQ_ID = 0L;

    private QuoteHelper() {
    }

    public static ICTQuote transformMMQuote(IQuote quote, Transformation transformation) {
        // Index 0 of the returned array is taken as the new bid and index 1 as the new ask in both
        // branches below.
        double[] newBidAsk = transformation.getTransformedBidAsk(quote.getBid(), quote.getAsk());

        // Series, transformation set and session ids stay 0 unless the source is a concrete Quote,
        // since only that type exposes the session and series ids read below.
        long transformationSetId = DEF_QUOTE_TRANSFORMATION_SET_ID;
        long hlSequenceId = DEF_QUOTE_SEQ_ID;
        long seriesId = DEF_QUOTE_SERIES_ID;
        if (quote instanceof Quote) {
            transformationSetId = quote.getTransformationSetId();
            hlSequenceId = ((Quote) quote).getFXSessionId();
            seriesId = ((Quote) quote).getSeriesId();
        }

        // A source carrying debug entries yields a CTQuoteWithDebug with those entries passed on,
        // so the trace survives the transformation. Any other source yields a plain CTQuote with
        // the same fields.
        if (quote instanceof QuoteDebug) {
            CTQuoteWithDebug transformed = new CTQuoteWithDebug(quote.getId(), seriesId, quote.getDealingDeskId(),
                    quote.getCurrencyPairId(), transformation.getClientTierId(), transformationSetId,
                    newBidAsk[0], newBidAsk[1], quote.getAvailableVolume(),
                    quote.getTimestamp(), hlSequenceId);

            transformed.addAllDebugObjects(((QuoteDebug) quote).getAllDebugObjects());

            return transformed;
        } else {
            return new CTQuote(quote.getId(), seriesId, quote.getDealingDeskId(), quote.getCurrencyPairId(),
                    transformation.getClientTierId(), transformationSetId,
                    newBidAsk[0], newBidAsk[1], quote.getAvailableVolume(),
                    quote.getTimestamp(), hlSequenceId);
        }
    }

    /**
     * Stamps the quote with System.currentTimeMillis() and delegates to the timed overload.
     */
    public static Quote createQuote(long dealingDeskId,
                                    long currencyPairId, double bid, double ask,
                                    double availableVolume) {

        return createQuote(System.currentTimeMillis(), dealingDeskId, currencyPairId, bid, ask, availableVolume);
    }

    public static QuoteWithDebug createDebugQuote(long dealingDeskId,
                                                  long currencyPairId, double bid, double ask,
                                                  double availableVolume) {

        return createDebugQuote(System.currentTimeMillis(), dealingDeskId, currencyPairId, bid, ask, availableVolume);
    }


    /**
     * The time serves as id, series id and timestamp alike, and the transformation set and session
     * ids are 0. Two quotes built in the same millisecond therefore share an id.
     */
    public static Quote createQuote(long time, long dealingDeskId,
                                    long currencyPairId, double bid, double ask,
                                    double availableVolume) {

        return new Quote(time, time, dealingDeskId, currencyPairId, 0, bid, ask, availableVolume, time, 0);
    }

    public static QuoteWithDebug createDebugQuote(long time, long dealingDeskId,
                                                  long currencyPairId, double bid, double ask,
                                                  double availableVolume) {

        return new QuoteWithDebug(time, time, dealingDeskId, currencyPairId, 0, bid, ask, availableVolume, time, 0);
    }

    public static double getSpread(IMMCurrencyPair cp, IQuote quote) {
        double ask = quote.getAsk();
        double bid = quote.getBid();
        double pip = cp.getPipPrice();
        // spread in pips, rounded to one decimal place
        double spread = Math.round((ask - bid) / pip * 10d) / 10d;
        // Example: ask 1.10025 and bid 1.10010 with pip 0.0001 give 0.00015 / 0.0001 = 1.5; times
        // 10 rounds to 15, which is 1.5 pips. A crossed quote, with ask below bid, gives a
        // negative spread, which is clamped to 0 here.
        return Math.max(0d, spread);
    }

}
