/*
 * Client-tier quote that also carries a trail of timestamped debug notes. CTQuote.createCTQuote
 * builds it in place of a plain CTQuote when QuoteHelper.QUOTES_DEBUG_ENABLED is set. Notes are
 * kept in a copy-on-write list. The copying constructor carries forward the notes of a source
 * quote that is itself a QuoteDebug, so the trail grows as a quote is re-derived for each client
 * tier.
 */
package fip.quotes;

import com.calravik.core.func.Pair;

import fip.quotes.common.CTQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.QuoteDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class CTQuoteWithDebug
        extends CTQuote
        implements
        QuoteDebug {

    private static final long serialVersionUID = 1L;

    /**
     * Each pair is a creation time and a note text. Copy-on-write lets one thread add notes while
     * another iterates or copies without a ConcurrentModificationException.
     */
    private final Collection<Pair<Long, String>> sourcesProperty = new CopyOnWriteArrayList<Pair<Long, String>>();

    public CTQuoteWithDebug(long id,
                            long seriesId,
                            long dealingDeskId,
                            long currencyPairId,
                            long clientTierId,
                            long transformationSetId,
                            double bid,
                            double ask,
                            double availableVolume,
                            long timestamp,
                            long fxSessionId) {

        super(id,
              seriesId,
              dealingDeskId,
              currencyPairId,
              clientTierId,
              transformationSetId,
              bid,
              ask,
              availableVolume,
              timestamp,
              fxSessionId);
    }

    public CTQuoteWithDebug(Quote quote,
                            long clientTierId,
                            double[] newBidAsk) {

        super(quote,
              clientTierId,
              newBidAsk);
        // Only a QuoteDebug source has notes to copy; a plain Quote contributes none. Copied notes
        // are appended unchanged, without the id suffix that addDebugObject adds.
        if (quote instanceof QuoteDebug) {
            addAllDebugObjects(((QuoteDebug) quote).getAllDebugObjects());
        }
    }

    @Override
    public void addDebugObject(long timeCreation,
                               String debug) {

        // Tags each note with this quote's id; for example, "JMS_SEND" on quote 42 is stored as
        // "JMS_SEND id=42".
        sourcesProperty.add(Pair.of(timeCreation,
                                    debug + " id=" + getId()));
    }

    @Override
    public void addAllDebugObjects(Collection<Pair<Long, String>> collection) {

        if (collection != null) {
            // A null collection is ignored rather than throwing.
            sourcesProperty.addAll(collection);
        }
    }

    @Override
    public Collection<Pair<Long, String>> getAllDebugObjects() {

        // Returns a snapshot, so a caller changing the returned list does not alter this quote's
        // trail.
        return new ArrayList<Pair<Long, String>>(sourcesProperty);
    }

    @Override
    public String toString() {

        return "{ " + super.toString() + " clientTierId=" + getClientTierId() + ", sourcesProperty=" + sourcesProperty + " }";
    }

}
