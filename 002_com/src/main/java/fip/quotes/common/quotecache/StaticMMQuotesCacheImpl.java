/*
 * Answers ILastMMQuotesCache queries for one market maker by reading a LastQuotesData. It uses
 * tier id 0 for market-maker values and the client tier cache to turn a market taker id into that
 * taker's tier with this maker. It keeps only references and never writes to the data it reads.
 * Queries for a specific transformation set id are refused with IllegalStateException.
 */
package fip.quotes.common.quotecache;

import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A utility class to store the last quote data. See {@link ILastMMQuotesCache} for documentation.
 */
public class StaticMMQuotesCacheImpl implements ILastMMQuotesCache {
    private long marketMakerId;
    private LastQuotesData lastQuotesData;
    private IClientTierCache clientTierCache;
    private ICurrencyPairsCache currencyPairsCache;

    public StaticMMQuotesCacheImpl(long marketMakerId, IClientTierCache clientTierCache, LastQuotesData lastQuotesData, ICurrencyPairsCache currencyPairsCache) {
        this.marketMakerId = marketMakerId;
        this.clientTierCache = clientTierCache;
        this.lastQuotesData = lastQuotesData;
        this.currencyPairsCache = currencyPairsCache;
    }

    @Override
    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public IQuote getLastMMQuote(long currencyPairId) {
        return lastQuotesData.getLastQuote(currencyPairId, 0L);
    }

    @Override
    public ICTQuote getLastCTQuote(long clientTierId, long currencyPairId) {
        // Relies on LastQuotesData storing CTQuote objects for non-zero tiers; a null cell passes
        // the cast and comes back as null.
        return (ICTQuote) lastQuotesData.getLastQuote(currencyPairId, clientTierId);
    }

    @Override
    public ICTQuote getLastMTQuote(long marketTakerId, long currencyPairId) {
        // A taker with no tier for this market maker yields null rather than an exception; the
        // same holds for getMTHighLowValues.
        final IClientTier clientTier = clientTierCache.getClientTier(marketTakerId, marketMakerId);
        ICTQuote quote = null;

        if (clientTier != null) {
            quote = getLastCTQuote(clientTier.getId(), currencyPairId);
        }
        return quote;
    }

    @Override
    public HighLowValues getMMHighLowValues(long currencyPairId) {
        return lastQuotesData.getHighLow(currencyPairId, 0L);
    }

    @Override
    public HighLowValues getCTHighLowValues(long clientTierId, long currencyPairId) {
        return lastQuotesData.getHighLow(currencyPairId, clientTierId);
    }

    @Override
    public HighLowValues getMTHighLowValues(long marketTakerId, long currencyPairId) {
        final IClientTier clientTier = clientTierCache.getClientTier(marketTakerId, marketMakerId);
        HighLowValues highLow = null;
        if (clientTier != null) {
            highLow = getCTHighLowValues(clientTier.getId(), currencyPairId);
        }
        return highLow;
    }

    @Override
    public TSet getTransformationSet(long currencyPairId) {
        return lastQuotesData.getTransformationSet(currencyPairId);
    }


    @Override
    public Collection<TSet> getTransformationSet() {
        final Collection<TSet> result = new ArrayList<TSet>();

        // Pairs come from the currency pair cache, so each of its ids must also be known to the
        // index mapper inside LastQuotesData.
        final IMMCurrencyPair[] currencyPairsArray = currencyPairsCache.getCurrencyPairsArray(getMarketMakerId());

        for (IMMCurrencyPair currencyPair : currencyPairsArray) {
            result.add(lastQuotesData.getTransformationSet(currencyPair.getId()));
        }

        return result;
    }

    @Override
    public TSet getTransformationSet(long currencyPairId, long transformationSetId) {
        // Only the latest transformation set per pair is held, so lookup by set id is rejected
        // outright.
        throw new IllegalStateException("Not allowed for static cache.");
    }

    @Override
    public Transformation getTransformation(long currencyPairId, long clientTierId) {
        return lastQuotesData.getTransformation(currencyPairId, clientTierId);
    }

    @Override
    public Transformation getTransformation(long currencyPairId, long tierId, long transformationSetId) {
        throw new IllegalStateException("Not allowed for static cache.");
    }
}
