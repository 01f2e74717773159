package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;

import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.quotecache.ILastMMQuotesCache;

import javax.annotation.concurrent.GuardedBy;

public class LastQuoteCacheImpl extends AbstractService implements LastQuoteCache {

    private static final String[] MESSAGES = { decode(prepare("")), decode(prepare("")), decode(prepare("")) };

    private final QuoteProviderImpl quoteProvider;

    private final Object currentDayOpenCacheLock = new Object();
    private final Object previousDayCloseCacheLock = new Object();

    private final com.calravik.connector.core.facades.b forexDayListener = new ForexDayListenerImpl(this);

    private volatile ILastMMQuotesCache lastMMQuotesCache;

    @GuardedBy("currentDayOpenCacheLock")
    private ILastMMQuotesCache currentDayOpenCache;
    @GuardedBy("previousDayCloseCacheLock")
    private ILastMMQuotesCache previousDayCloseCache;

    public LastQuoteCacheImpl(ServiceEnvironment serviceEnvironment) {
        super(serviceEnvironment);
        this.quoteProvider = getService(QuoteProvider.class, QuoteProviderImpl.class);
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

    public IQuote getLastLegacyQuote(long clientTierId, CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        ICTQuote ctQuote = lastMMQuotesCache.getLastCTQuote(clientTierId, quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
        if (ctQuote == null) {
            throw new IllegalStateException(MESSAGES[2] + currencyPair);
        }
        return ctQuote;
    }

    @Override
    public Quote getLastQuote(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        IQuote lastSystemQuote;
        if (getFacades().isSessionInDealingDesk()) {
            lastSystemQuote = lastMMQuotesCache.getLastMMQuote(quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
            if (QuoteProviderImpl.z) {
                lastSystemQuote = getLastLegacyQuote(getFacades().getClientTierId(), currencyPair);
            }
        } else {
            lastSystemQuote = getLastLegacyQuote(getFacades().getClientTierId(), currencyPair);
        }
        return QuoteEventFactory.createQuoteEvent(lastSystemQuote, currencyPair);
    }

    @Override
    public double getHiPrice(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        HighLowValues highLowValues = lastMMQuotesCache.getCTHighLowValues(getFacades().getClientTierId(),
                quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
        if (highLowValues == null) {
            return Double.NaN;
        }
        return highLowValues.getHighValue();
    }

    @Override
    public double getLoPrice(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        HighLowValues highLowValues = lastMMQuotesCache.getCTHighLowValues(getFacades().getClientTierId(),
                quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
        if (highLowValues == null) {
            return Double.NaN;
        }
        return highLowValues.getLowValue();
    }

    @Override
    public Quote getOpenPrice(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        ICTQuote ctQuote = getCurrentDayOpenCache().getLastCTQuote(getFacades().getClientTierId(), quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
        if (ctQuote == null) {
            throw new IllegalStateException(MESSAGES[0] + currencyPair);
        }
        return QuoteEventFactory.createQuoteEvent(ctQuote, currencyPair);
    }

    private ILastMMQuotesCache getCurrentDayOpenCache() {
        synchronized (currentDayOpenCacheLock) {
            if (currentDayOpenCache == null) {
                currentDayOpenCache = getFacades().getQuotesFacade().getCurrentDayOpenCache();
            }
            return currentDayOpenCache;
        }
    }

    @Override
    public Quote getClosePrice(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        ICTQuote ctQuote = getPreviousDayCloseCache().getLastCTQuote(getFacades().getClientTierId(),
                quoteProvider.getCurrencyPairCache().getCurrencyPairId(currencyPair));
        if (ctQuote == null) {
            throw new IllegalStateException(MESSAGES[1] + currencyPair);
        }
        return QuoteEventFactory.createQuoteEvent(ctQuote, currencyPair);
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

    // First step of decoding the message texts: single characters get an extra XOR
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7a;
        }
        return chars;
    }

    // XORs each character with a repeating five-value key
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
