/*
 * Keeps, for one market maker, the latest quote, high/low values and transformation for each
 * currency pair and client tier in [cp][ct] arrays indexed through an IndexToIdMapper, with column
 * 0 holding the core market-maker data. A market-maker quote enters through updateMMQuote, which
 * stores it in column 0. For every other tier that has a transformation, it derives a tier quote
 * by transforming bid and ask and adding that tier's per-pair markups, then folds each new price
 * into that cell's high/low. Transformations must be set before quotes arrive, or no tier quotes
 * are produced; setMarkups re-derives a tier's quotes at once from the stored market-maker quotes.
 * The markup map is guarded by a private lock object, while array cells are written without it,
 * and readResolve rebuilds the instance after deserialization so that lock exists again.
 */
package fip.quotes.common.quotecache;

import com.google.common.base.Optional;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mtmm.common.ct.IClientTier;
import fip.quotes.common.CTQuote;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.markup.CurrencyPairMarkup;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;
import fip.utils.core.util.MathUtility;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A data container with latest quote info for a given market maker. The table indices are translated using the
 * passed list of currency pair ids and client tier ids.
 */
public class LastQuotesData implements Serializable {
    /**
     * Column of every [cp][ct] array that holds the core market-maker data rather than a client
     * tier.
     */
    public static final int CORE_MM_CTIER_INDEX = 0;
    private static final long serialVersionUID = 174571503859038450L;
    private static final int fractional = 1;
    private final IndexToIdMapper indexMapper;
    /**
     * Guards ctier2markup. Being transient and set by a field initialiser, it is not restored by
     * default deserialization, which is why readResolve goes back through the constructor.
     */
    private final transient Object ctier2markupLock = new Object();
    private long marketMakerId;

    private volatile Quote[][] lastQuotes; // [cp][ct]
    private volatile HighLowValues[][] highLowValues; // [cp][ct]
    private volatile Transformation[][] transformations; // [cp][ct], ct=0 is mm

    /**
     * Id of the current transformation set for each currency pair; stays 0 until
     * updateTransformationSet runs for that pair.
     */
    private volatile long[] transformationSetIds; // [cp]
    private long[] currencyPairIds = null;
    private long[] clientTierIds = null;

    /**
     * Client tier id to (currency pair id to markup); setMarkups swaps whole inner maps per tier.
     */
    private Map<Long, Map<Long, CurrencyPairMarkup>> ctier2markup;

    public LastQuotesData(long marketMakerId, List<IMMCurrencyPair> currencyPairs, List<IClientTier> cTiers) {
        this(marketMakerId, new IndexToIdMapper(currencyPairs, cTiers));
    }

    private LastQuotesData(long marketMakerId, IndexToIdMapper indexMapper) {
        this.marketMakerId = marketMakerId;
        this.indexMapper = indexMapper;

        final int currencyPairsCount = indexMapper.currencyPairsCount();
        final int clientTiersCount = indexMapper.clientTiersCount();

        // All tables share the mapper's dimensions, so an index from getCurrencyPairIndex or
        // getClientTierIndex is valid in each of them.
        lastQuotes = new Quote[currencyPairsCount][clientTiersCount];
        highLowValues = new HighLowValues[currencyPairsCount][clientTiersCount];
        transformations = new Transformation[currencyPairsCount][clientTiersCount];
        clientTierIds = indexMapper.getClientTierArray();
        currencyPairIds = indexMapper.getCurrencyPairIdArray();
        transformationSetIds = new long[currencyPairsCount];
        synchronized (ctier2markupLock) {
            ctier2markup = new HashMap<Long, Map<Long, CurrencyPairMarkup>>();
        }

        // default high-low values for every currency pair
        for (long currencyPairId : currencyPairIds) {
            setHighLow(new HighLowValues(-1L, currencyPairId));
        }
    }

    public void updateMMQuote(Quote mmQuote) {
        final int currencyPairIndex = getCurrencyPairIndex(mmQuote.getCurrencyPairId());

        // Tier ids come in mapper order; id 0 is the market maker itself, and every other id gets
        // a derived quote only when a transformation exists for it.
        for (final long ctId : getClientTierIds()) {
            final int clientTierIndex = getClientTierIndex(ctId);
            final Optional<? extends IQuote> quoteOpt;

            if (ctId != 0) {
                quoteOpt = computeCtierQuoteImpl(mmQuote, currencyPairIndex, ctId, clientTierIndex);
            } else {
                lastQuotes[currencyPairIndex][0] = mmQuote;
                quoteOpt = Optional.of(mmQuote);
            }

            final HighLowValues currentHighLow = highLowValues[currencyPairIndex][clientTierIndex];
            // High/low is left alone when the tier has no transformation (absent quote) or no
            // high/low record yet; otherwise the value returned by update is stored back into the
            // cell.
            if (currentHighLow != null && quoteOpt.isPresent()) {
                final IQuote currentQuote = quoteOpt.get();
                highLowValues[currencyPairIndex][clientTierIndex] = currentHighLow.update(currentQuote.getBid(), currentQuote.getAsk());
            }
        }
    }

    /**
     * Derives one tier's quote from the market-maker quote, stores it in lastQuotes and returns
     * it; returns absent and leaves the cell untouched when the tier has no transformation for
     * this pair.
     */
    private Optional<CTQuote> computeCtierQuoteImpl(Quote mmQuote, int currencyPairIndex, long ctId, int clientTierIndex) {
        final Transformation transformation = transformations[currencyPairIndex][clientTierIndex];

        if (transformation != null) {
            final double[] newBidAsk = transformation.getTransformedBidAsk(mmQuote.getBid(), mmQuote.getAsk());

            final Map<Long, CurrencyPairMarkup> markupMap;
            // Only the outer lookup is locked; the inner per-pair map is read after the lock is
            // released.
            synchronized (ctier2markupLock) {
                markupMap = ctier2markup.get(ctId);
            }
            if (markupMap != null) {
                final CurrencyPairMarkup currencyPairMarkup = markupMap.get(mmQuote.getCurrencyPairId());

                if (currencyPairMarkup != null) {
                    // Sell markups adjust the bid and buy markups the ask, and a sum that is zero
                    // or negative is dropped in favour of the transformed price: a transformed bid
                    // of 1.2000 with markup -0.0003 gives 1.1997, which is then rounded, while a
                    // markup of -1.5 gives -0.3 and the bid stays 1.2000.
                    final double newBid = newBidAsk[0] + currencyPairMarkup.getAllSellMarkups();
                    if (newBid > 0) {
                        newBidAsk[0] = MathUtility.roundDouble(newBid, transformation.getPipPrice(), 1);
                    }

                    final double newAsk = newBidAsk[1] + currencyPairMarkup.getAllBuyMarkups();
                    if (newAsk > 0) {
                        newBidAsk[1] = MathUtility.roundDouble(newAsk, transformation.getPipPrice(), 1);
                    }
                }
            }
            // Without a markup for this tier and pair, the prices are the transformation output as
            // returned, with no rounding applied here.
            final CTQuote ctQuote = CTQuote.createCTQuote(mmQuote, transformation.getClientTierId(), newBidAsk);
            lastQuotes[currencyPairIndex][clientTierIndex] = ctQuote;
            return Optional.of(ctQuote);
        }
        return Optional.absent();
    }

    private int getCurrencyPairIndex(long currencyPairId) {
        return indexMapper.currencyPairIndex(currencyPairId);
    }

    private int getClientTierIndex(long clientTierId) {
        return indexMapper.clientTierIndex(clientTierId);
    }

    public boolean isQuoteTooLate(Quote mmQuote) {
        final int currencyPairIndex = getCurrencyPairIndex(mmQuote.getCurrencyPairId());
        final IQuote previousQuote = lastQuotes[currencyPairIndex][CORE_MM_CTIER_INDEX];
        // Late means the stored market-maker quote has an id at least as high: with stored id 10,
        // ids 9 and 10 are late and 11 is accepted. Before the first quote for a pair, nothing is
        // late.
        return previousQuote != null && previousQuote.getId() >= mmQuote.getId();
    }

    public void updateHighLowValues(long currencyPairId, long fxSessionId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);
        // Walks column indices directly, including column 0, so the market-maker high/low is reset
        // along with the tiers.
        for (int clientTierIndex = 0; clientTierIndex < highLowValues[currencyPairIndex].length; clientTierIndex++) {
            //we only reset high-low for existing ctiers;
            final HighLowValues currentHighLow = highLowValues[currencyPairIndex][clientTierIndex];

            if (currentHighLow != null) {
                // A tier with a high/low but no last quote yet is left untouched.
                final Quote lastQuote = lastQuotes[currencyPairIndex][clientTierIndex];
                if (lastQuote != null && lastQuote.getFXSessionId() != fxSessionId) {
                    // a new fx session id means the high & low values of this client tier start over
                    highLowValues[currencyPairIndex][clientTierIndex] = currentHighLow.reset();
                }
            }
        }
    }

    public void updateTransformationSet(long cpId, long tsetId) {
        final int currencyPairIndex = getCurrencyPairIndex(cpId);
        transformationSetIds[currencyPairIndex] = tsetId;
    }

    public void updateTransformation(Transformation transformation) {
        final int currencyPairIndex = getCurrencyPairIndex(transformation.getCurrencyPairId());
        final int clientTierIndex = getClientTierIndex(transformation.getClientTierId());
        transformations[currencyPairIndex][clientTierIndex] = transformation;
    }

    public final void setHighLow(HighLowValues highLow) {
        final int currencyPairIndex = getCurrencyPairIndex(highLow.getCurrencyPairId());
        // A market-maker high/low always goes to column 0 whatever its tier id; any other high/low
        // is placed by its tier id.
        final int clientTierIndex = highLow.isMMHighLow() ? 0 : getClientTierIndex(highLow.getClientTierId());
        highLowValues[currencyPairIndex][clientTierIndex] = highLow;
    }

    /**
     * Return the transformation set for a currency pair.
     * The 'core mm' transformation at index 0 is for internal use only and is left out of the returned set.
     */
    public TSet getTransformationSet(long currencyPairId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);

        // should not return transformation[0] which is big 'core' mm
        final Transformation[] transformations = new Transformation[this.transformations[currencyPairIndex].length - 1];
        System.arraycopy(this.transformations[currencyPairIndex], 1, transformations, 0, transformations.length);
        return new TSet(transformationSetIds[currencyPairIndex], transformations);
    }

    /**
     * Returns the latest transformation for a specific currency pair and client tier.
     */
    public Transformation getTransformation(long currencyPairId, long clientTierId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);
        final int clientTierIndex = getClientTierIndex(clientTierId);
        return transformations[currencyPairIndex][clientTierIndex];
    }

    public IQuote getLastQuote(long currencyPairId, long clientTierId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);
        final int clientTierIndex = getClientTierIndex(clientTierId);
        return lastQuotes[currencyPairIndex][clientTierIndex];
    }

    public HighLowValues getHighLow(long currencyPairId, long clientTierId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);
        final int clientTierIndex = getClientTierIndex(clientTierId);
        return highLowValues[currencyPairIndex][clientTierIndex];
    }

    public long getTransformationSetId(long currencyPairId) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);
        return transformationSetIds[currencyPairIndex];
    }

    /**
     * Copies this instance's row for one pair into data at the same row index, so both must have
     * been built with the same index layout. The rows share the same quote, transformation and
     * high/low objects after the copy.
     */
    public void cloneCurrencyPairData(long currencyPairId, LastQuotesData data) {
        final int currencyPairIndex = getCurrencyPairIndex(currencyPairId);

        System.arraycopy(lastQuotes[currencyPairIndex], 0, data.lastQuotes[currencyPairIndex], 0, lastQuotes[currencyPairIndex].length);
        System.arraycopy(transformations[currencyPairIndex], 0, data.transformations[currencyPairIndex], 0, transformations[currencyPairIndex].length);
        System.arraycopy(highLowValues[currencyPairIndex], 0, data.highLowValues[currencyPairIndex], 0, highLowValues[currencyPairIndex].length);

        // The copy covers every tier and pair, not just this pair, and replaces data's whole
        // markup map while sharing the inner maps. Each instance's lock is held on its own and
        // never together with the other.
        final Map<Long, Map<Long, CurrencyPairMarkup>> markupCopy;
        synchronized (ctier2markupLock) {
            markupCopy = new HashMap<Long, Map<Long, CurrencyPairMarkup>>(ctier2markup);
        }
        synchronized (data.ctier2markupLock) {
            data.ctier2markup = markupCopy;
        }
        data.transformationSetIds[currencyPairIndex] = transformationSetIds[currencyPairIndex];
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long[] getCurrencyPairIds() {
        return currencyPairIds;
    }

    public long[] getClientTierIds() {
        return clientTierIds;
    }

    public void setMarkups(long clientTierId, Map<Long, CurrencyPairMarkup> markups) {
        // The store and the recompute run under one lock so no other markup change lands between
        // them; computeCtierQuoteImpl takes the same lock again, which Java monitors allow.
        synchronized (ctier2markupLock) {
            ctier2markup.put(clientTierId, markups);
            recomputeCtierQuotes(clientTierId);
        }
    }

    private void recomputeCtierQuotes(long clientTierId) {
        final int clientTierIndex = getClientTierIndex(clientTierId);

        for (int currencyPairIndex = 0; currencyPairIndex < lastQuotes.length; currencyPairIndex++) {
            final Quote[] lastQuote = lastQuotes[currencyPairIndex];

            // This can be null if no MM quote has arrived for the pair. In that case
            // the pair is skipped.
            final Quote mmQuote = lastQuote[CORE_MM_CTIER_INDEX];

            // recompute quote even if it's null
            if (mmQuote != null) {
                // Only lastQuotes is refreshed and the result is ignored. High/low values are not
                // updated on a markup change, and pairs with no transformation for this tier keep
                // their old tier quote.
                computeCtierQuoteImpl(mmQuote, currencyPairIndex, clientTierId, clientTierIndex);
            }
        }
    }

    public Map<Long, Map<Long, CurrencyPairMarkup>> getCtierMarkup() {
        synchronized (ctier2markupLock) {
            // return a copy of the internal map
            return new HashMap<Long, Map<Long, CurrencyPairMarkup>>(ctier2markup);
        }
    }

    protected final Object readResolve() throws ObjectStreamException {
        // Going through the private constructor gives the transient lock a fresh object. The
        // freshly built arrays and map, including the default high/lows, are then replaced by the
        // deserialized ones.
        final LastQuotesData lastQuotesData = new LastQuotesData(marketMakerId, indexMapper);
        lastQuotesData.lastQuotes = lastQuotes;
        lastQuotesData.highLowValues = highLowValues;
        lastQuotesData.transformations = transformations;
        lastQuotesData.clientTierIds = clientTierIds;
        lastQuotesData.currencyPairIds = currencyPairIds;
        lastQuotesData.transformationSetIds = transformationSetIds;
        synchronized (lastQuotesData.ctier2markupLock) {
            lastQuotesData.ctier2markup = ctier2markup;
        }

        return lastQuotesData;
    }

    @Override
    public String toString() {
        final String markups;
        synchronized (ctier2markupLock) {
            markups = String.valueOf(ctier2markup);
        }
        return "LastQuotesData{" +
                "marketMakerId=" + marketMakerId +
                ", lastQuotes=" + Arrays.deepToString(lastQuotes) +
                ", highLowValues=" + Arrays.deepToString(highLowValues) +
                ", transformations=" + Arrays.deepToString(transformations) +
                ", transformationSetIds=" + Arrays.toString(transformationSetIds) +
                ", currencyPairIds=" + Arrays.toString(currencyPairIds) +
                ", clientTierIds=" + Arrays.toString(clientTierIds) +
                ", indexMapper=" + indexMapper +
                ", ctier2markup=" + markups +
                '}';
    }
}
