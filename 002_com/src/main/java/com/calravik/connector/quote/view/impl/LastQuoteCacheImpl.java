/*
 * Serves the latest quote, the day's high and low, the current-day open and the previous-day close
 * for a currency pair. Each query first translates the pair to its id through the quote provider's
 * currency pair cache, then reads a quote cache obtained from the quotes facade. The last-quote
 * cache is fetched on start and resume. The open and close caches are fetched lazily on first use
 * and replaced, if already loaded, when the calendar facade reports a forex day change. The day
 * listener is added on start and resume and removed on suspend and stop.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.facades.ForexDayListener;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;

import fip.calendar.common.ITradingSession;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.quotecache.ILastMMQuotesCache;

import javax.annotation.concurrent.GuardedBy;

public class LastQuoteCacheImpl extends AbstractService implements LastQuoteCache {
    private final QuoteProviderImpl quoteProvider;
    private final Object currentDayOpenCacheLock = new Object();
    private final Object previousDayCloseCacheLock = new Object();
    /**
     * Volatile because onStart and onResume write it while query threads read it without a lock.
     */
    private volatile ILastMMQuotesCache lastMMQuotesCache;
    @GuardedBy("currentDayOpenCacheLock")
    private ILastMMQuotesCache currentDayOpenCache;
    @GuardedBy("previousDayCloseCacheLock")
    private ILastMMQuotesCache previousDayCloseCache;
    /**
     * On a day change only caches that were already loaded are refetched; a null cache is left for
     * the lazy getter, so a day change never fetches a cache no query has asked for.
     */
    private final ForexDayListener forexDayListener = new ForexDayListener() {
        @Override
        public void onChangeForexDay(ITradingSession nextTradingSession) {
            synchronized (currentDayOpenCacheLock) {
                if (currentDayOpenCache != null) {
                    currentDayOpenCache = getFacades().getQuotesFacade().getCurrentDayOpenCache();
                }
            }
            synchronized (previousDayCloseCacheLock) {
                if (previousDayCloseCache != null) {
                    previousDayCloseCache = getFacades().getQuotesFacade().getPreviousDayCloseCache();
                }
            }
        }
    };

    public LastQuoteCacheImpl(ServiceEnvironment environment) {
        super(environment);
        // Held as QuoteProviderImpl to reach its currency pair cache, which turns pairs into the
        // ids that every quote lookup below needs.
        quoteProvider = getService(QuoteProvider.class, QuoteProviderImpl.class);
    }

    @Override
    protected void onStart() {
        initCache();
        initListeners();
    }

    private void initListeners() {
        getFacades().getCalendarFacade().addForexDayListener(forexDayListener);
    }

    private void initCache() {
        lastMMQuotesCache = getFacades().getQuotesFacade().getLastMMQuotesCache();
    }

    @Override
    protected void onSuspend() {
        // Suspend only unregisters the day listener; lastMMQuotesCache is fetched again on resume,
        // while the open and close cache references are kept as they are.
        disposeListeners();
    }

    @Override
    protected void onResume() {
        initCache();
        initListeners();
    }

    @Override
    protected void onStop() {
        disposeListeners();
    }

    private void disposeListeners() {
        getFacades().getCalendarFacade().removeForexDayListener(forexDayListener);
    }


    /**
     * Looks up the last quote for an explicit client tier id. An unknown pair throws
     * UnknownCurrencyPairException from the id lookup, while a known pair with no cached quote
     * throws IllegalStateException.
     */
    public IQuote getLastLegacyQuote(long ctid, CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        IQuote legacyQuote = lastMMQuotesCache.getLastCTQuote(ctid, quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        if (legacyQuote == null) {
            throw new IllegalStateException("CurrencyPair disappeared: " + cp);
        }
        return legacyQuote;
    }

    @Override
    public Quote getLastQuote(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        IQuote lastLegacyQuote;

        // A dealing-desk session reads the market-maker quote, which is not scoped by tier; any
        // other session reads the quote for its own client tier.
        if (getFacades().isSessionInDealingDesk()) {
            lastLegacyQuote = lastMMQuotesCache.getLastMMQuote(quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        } else {
            lastLegacyQuote = getLastLegacyQuote(getFacades().getClientTierId(), cp);
        }

        return QuoteEvent.createQuoteEvent(lastLegacyQuote, cp);
    }

    @Override
    public double getHiPrice(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        // Uses the session's client tier values; a pair with no high/low entry yields NaN instead
        // of an exception, unlike the quote getters.
        HighLowValues hl = lastMMQuotesCache.getCTHighLowValues(getFacades().getClientTierId(), quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        if (hl == null) {
            return Double.NaN;
        } else {
            return hl.getHighValue();
        }
    }

    @Override
    public double getLoPrice(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        // Same lookup as getHiPrice, returning the low value, or NaN when no entry exists.
        HighLowValues hl = lastMMQuotesCache.getCTHighLowValues(getFacades().getClientTierId(), quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        if (hl == null) {
            return Double.NaN;
        } else {
            return hl.getLowValue();
        }
    }

    @Override
    public Quote getOpenPrice(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        // Loads the open cache on first use; a known pair with no open quote throws
        // IllegalStateException.
        ICTQuote q = getCurrentDayOpenCache().getLastCTQuote(getFacades().getClientTierId(), quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        if (q == null) {
            throw new IllegalStateException("Quote not found for cp=" + cp);
        }
        return QuoteEvent.createQuoteEvent(q, cp);
    }

    /**
     * Fetching under the lock means concurrent first callers fetch the cache once. The same lock
     * makes the day listener's replacement visible to later callers.
     */
    private ILastMMQuotesCache getCurrentDayOpenCache() {
        synchronized (currentDayOpenCacheLock) {
            if (currentDayOpenCache == null) {
                currentDayOpenCache = getFacades().getQuotesFacade().getCurrentDayOpenCache();
            }
            return currentDayOpenCache;
        }
    }

    @Override
    public Quote getClosePrice(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        // Same pattern as getOpenPrice, against the previous-day close cache.
        ICTQuote q = getPreviousDayCloseCache().getLastCTQuote(getFacades().getClientTierId(), quoteProvider.getCurrencyPairCache().getCurrencyPairId(cp));
        if (q == null) {
            throw new IllegalStateException("Quote not found for cp=" + cp);
        }
        return QuoteEvent.createQuoteEvent(q, cp);
    }

    private ILastMMQuotesCache getPreviousDayCloseCache() {
        synchronized (previousDayCloseCacheLock) {
            if (previousDayCloseCache == null) {
                previousDayCloseCache = getFacades().getQuotesFacade().getPreviousDayCloseCache();
            }
            return previousDayCloseCache;
        }
    }

    static Object currentDayOpenCacheLockOf(LastQuoteCacheImpl cache) {
        return cache.currentDayOpenCacheLock;
    }

    static ILastMMQuotesCache currentDayOpenCacheOf(LastQuoteCacheImpl cache) {
        return cache.currentDayOpenCache;
    }

    static ILastMMQuotesCache setCurrentDayOpenCache(LastQuoteCacheImpl cache, ILastMMQuotesCache currentDayOpenCache) {
        cache.currentDayOpenCache = currentDayOpenCache;
        return currentDayOpenCache;
    }

    static Facades facadesForCurrentDayOpen(LastQuoteCacheImpl cache) {
        return cache.getFacades();
    }

    static Object previousDayCloseCacheLockOf(LastQuoteCacheImpl cache) {
        return cache.previousDayCloseCacheLock;
    }

    static ILastMMQuotesCache previousDayCloseCacheOf(LastQuoteCacheImpl cache) {
        return cache.previousDayCloseCache;
    }

    static ILastMMQuotesCache setPreviousDayCloseCache(LastQuoteCacheImpl cache, ILastMMQuotesCache previousDayCloseCache) {
        cache.previousDayCloseCache = previousDayCloseCache;
        return previousDayCloseCache;
    }

    static Facades facadesForPreviousDayClose(LastQuoteCacheImpl cache) {
        return cache.getFacades();
    }
}
