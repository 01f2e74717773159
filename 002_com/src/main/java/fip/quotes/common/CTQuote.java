/*
 * Quote bound to a client tier: the Quote fields plus a clientTierId. The static createCTQuote
 * factory picks CTQuoteWithDebug when QuoteHelper.QUOTES_DEBUG_ENABLED is on and a plain CTQuote
 * otherwise. equals and hashCode here depend on id alone, replacing Quote's field-by-field
 * comparison.
 */
package fip.quotes.common;

import fip.quotes.CTQuoteWithDebug;

public class CTQuote
        extends Quote
        implements
        ICTQuote {

    @Override
    public String toString() {

        return "{ " + super.toString() + " clientTierId=" + clientTierId + " }";
    }

    private static final long serialVersionUID = -7336965030790421503L;

    /**
     * Package-private and not final; the no-argument constructor leaves it at 0.
     */
    long clientTierId;

    public CTQuote() {
    }

    public CTQuote(Quote quote,
                   long clientTierId,
                   double[] newBidAsk) {

        // newBidAsk must hold at least two values, bid at index 0 and ask at index 1; a shorter
        // array throws ArrayIndexOutOfBoundsException. Every other field, including the
        // transformation set id, comes from the source quote, whose own bid and ask are dropped.
        this(quote.getId(),
             quote.getSeriesId(),
             quote.getDealingDeskId(),
             quote.getCurrencyPairId(),
             clientTierId,
             quote.getTransformationSetId(),
             newBidAsk[0],
             newBidAsk[1],
             quote.getAvailableVolume(),
             quote.getTimestamp(),
             quote.getFXSessionId());

    }

    public CTQuote(long id,
                   long seriesId,
                   long dealingDeskId,
                   long currencyPairId,
                   long clientTierId,
                   long transformationSetId,
                   double bid,
                   double ask,
                   double availableVolume,
                   long timestamp,
                   long hlSequenceId) {

        // The last argument, hlSequenceId, fills Quote's fxSessionId slot.
        super(id,
              seriesId,
              dealingDeskId,
              currencyPairId,
              transformationSetId,
              bid,
              ask,
              availableVolume,
              timestamp,
              hlSequenceId);
        this.clientTierId = clientTierId;
    }

    public static CTQuote createCTQuote(final Quote quote,
                                        final long clientTierId,
                                        final double[] newBidAsk) {

        if (QuoteHelper.QUOTES_DEBUG_ENABLED) {
            return new CTQuoteWithDebug(quote,
                                        clientTierId,
                                        newBidAsk);
        }
        else {
            return new CTQuote(quote,
                               clientTierId,
                               newBidAsk);
        }

    }

    @Override
    public long getClientTierId() {

        return clientTierId;
    }

    @Override
    public boolean equals(Object o) {

        // Any CTQuote, including a CTQuoteWithDebug, with the same id counts as equal, whatever
        // its tier or prices. For example, id 7 on tier 1 equals id 7 on tier 2.
        return o instanceof CTQuote && ((CTQuote) o).getId() == id;
    }

    @Override
    public int hashCode() {

        // Folds the 64-bit id to 32 bits by XOR of its halves, consistent with the id-only equals;
        // for example, id 0x100000001 hashes to 1 ^ 1 = 0.
        return (int) (id ^ (id >>> 32));
    }
}
