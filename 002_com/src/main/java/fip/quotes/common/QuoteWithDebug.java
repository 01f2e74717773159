/*
 * Quote that also carries debug entries, each a creation time paired with a text, which trace
 * where the quote came from. Entries go into a copy-on-write list, so one thread can add them
 * while another iterates or copies them. Readers get a snapshot through getAllDebugObjects, not
 * the live list.
 */
package fip.quotes.common;

import com.calravik.core.func.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteWithDebug extends Quote implements QuoteDebug {

    private static final long serialVersionUID = 1L;

    /**
     * Live store of debug entries. Every constructor creates it, so the final field is set before
     * any entry is added.
     */
    private final Collection<Pair<Long, String>> sourcesProperty;

    /**
     * Copies the ten value fields from the given quote but starts with an empty debug list, even
     * if the given quote already has entries.
     */
    public QuoteWithDebug(Quote quote) {
        super(quote.id, quote.seriesId, quote.dealingDeskId, quote.currencyPairId, quote.transformationSetId,
                quote.bid, quote.ask, quote.availableVolume, quote.timestamp, quote.fxSessionId);

        sourcesProperty = new CopyOnWriteArrayList<Pair<Long, String>>();
    }

    public QuoteWithDebug(long id, long seriesId, long dealingDeskId, long currencyPairId, long transformationSetId,
                          double bid, double ask, double availableVolume, long timestamp, long fxSessionId) {
        super(id, seriesId, dealingDeskId, currencyPairId, transformationSetId, bid, ask, availableVolume, timestamp,
                fxSessionId);

        sourcesProperty = new CopyOnWriteArrayList<Pair<Long, String>>();
    }

    public QuoteWithDebug(long id, long seriesId, long dealingDeskId, long currencyPairId, long transformationSetId,
                          double bid, double ask, double availableVolume, long timestamp, long fxSessionId,
                          Collection<Pair<Long, String>> debug) {
        super(id, seriesId, dealingDeskId, currencyPairId, transformationSetId, bid, ask, availableVolume, timestamp,
                fxSessionId);

        sourcesProperty = new CopyOnWriteArrayList<Pair<Long, String>>();
        // The list must exist before this call. A null collection leaves it empty.
        addAllDebugObjects(debug);
    }

    @Override
    public void addDebugObject(long timeCreation, String debug) {
        // Each entry's text gets " id=" and this quote's id appended, so text "bank" on quote 42
        // is stored as "bank id=42".
        sourcesProperty.add(Pair.of(timeCreation, debug + " id=" + this.getId()));
    }

    @Override
    public void addAllDebugObjects(Collection<Pair<Long, String>> debugCollection) {
        if (debugCollection != null) {
            // Entries are added as given, without the id suffix that addDebugObject appends.
            sourcesProperty.addAll(debugCollection);
        }
    }

    @Override
    public Collection<Pair<Long, String>> getAllDebugObjects() {
        // Returns a new ArrayList snapshot, so callers can change it without touching this quote's
        // entries.
        return new ArrayList<Pair<Long, String>>(sourcesProperty);
    }

    @Override
    public String toString() {
        // Prints under the same "Quote{" prefix as a plain quote and leaves fxSessionId out.
        return "Quote{" + "id=" + id + ", seriesId=" + seriesId + ", dealingDeskId=" + dealingDeskId
                + ", currencyPairId=" + currencyPairId + ", transformationSetId=" + transformationSetId
                + ", bid=" + bid + ", ask=" + ask + ", availableVolume=" + availableVolume + ", timestamp=" + timestamp
                + ", sourcesProperty=" + sourcesProperty + '}';
    }
}
