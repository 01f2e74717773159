/*
 * Bridges quote updates from the quotes facade to this service's subscribers. Each new-quote event
 * is resolved to a CurrencyPair through a currency-pair cache, and the last quote and high/low
 * values are read from the quotes cache: market-maker values in a dealing-desk session,
 * client-tier values otherwise. The quote then goes to a logging queue and to every QuoteListener,
 * and a changed high/low goes as a HighLowEvent on a separate queue. The start and resume paths
 * rebuild the currency-pair cache and reseed the high/low cache before re-registering with the
 * facade, and stop and suspend undo that.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.collections.CyclicArrayList;
import com.calravik.connector.core.facades.INewQuoteListener;
import com.calravik.connector.core.facades.NewQuoteEvent;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;
import com.calravik.connector.quote.view.HighLowListener;
import com.calravik.connector.quote.view.QuoteListener;
import com.calravik.connector.quote.view.QuoteProvider;
import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.IQuote;
import fip.quotes.common.QuoteDebug;
import fip.quotes.common.quotecache.ILastMMQuotesCache;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteProviderImpl extends AbstractService implements QuoteProvider, INewQuoteListener {

    /**
     * Last high/low sent per pair; onNewQuote compares new values against it to decide whether a
     * HighLowEvent is due.
     */
    private final ConcurrentMap<CurrencyPair, HighLowValues> highLowCache = new ConcurrentHashMap<>();
    private final Collection<QuoteListener> quoteListeners = new CopyOnWriteArrayList<>();

    private final QuoteLogger quoteLogger;
    /**
     * Kept apart from the currency-pair cache so the listeners can be re-attached each time
     * initCache builds a new cache.
     */
    private final Collection<CurrencyPairListener> currencyPairListeners =new CopyOnWriteArrayList<>();

    private ICurrencyPairCache currencyPairStateCache;
    private SingleQueueEventNotifier quoteLoggerNotifier;
    private volatile SingleQueueEventNotifier highLowNotifier;
    private volatile ILastMMQuotesCache lastMMQuotesCache;
    private volatile long clientTierId;

    /**
     * Both counters are read and written only inside synchronized(this).
     */
    private int quoteReceivedTotal;
    /**
     * Counts quotes since the last dumpStatistics call, which resets it to zero.
     */
    private int quoteReceivedLastRequest;


    public QuoteProviderImpl(ServiceEnvironment environment) {
        super(environment);
        this.quoteLogger = QuoteLogger.getLogger(environment.getConfig().getQuoteLogger());
        highLowNotifier = new SingleQueueEventNotifier("HighLowNotifier");
    }

    @Override
    protected void onStart() {
        initCache();
        quoteLoggerNotifier = new SingleQueueEventNotifier("QuoteNotifier");
        quoteLoggerNotifier.addListener(new QuoteListener() {
            @Override
            public void onQuote(Quote quote) {
                quoteLogger.logOutgoingQuote(quote);
            }
        });
        Task.runTask(quoteLoggerNotifier);
        // A notifier that is no longer running is replaced rather than rerun, and its listeners
        // are copied across so high/low subscribers added before a stop keep receiving events
        // after a restart.
        if (!highLowNotifier.keepRunning()) {
            SingleQueueEventNotifier localHighLowNotifier = highLowNotifier;
            highLowNotifier = new SingleQueueEventNotifier("HighLowNotifier");
            CyclicArrayList listenerList = localHighLowNotifier.getListenerList();
            for(int i=0, n = listenerList.size(); i<n; i++) {
                highLowNotifier.addListener(listenerList.get(i));
            }
        }
        Task.runTask(highLowNotifier);
    }

    protected ICurrencyPairCache createCurrencyPairCache() {
        return new CurrencyPairCache(getFacades());
    }

    @Override
    protected void onStop() {
        getFacades().getQuotesFacade().removeQuoteListener(this);
        quoteLoggerNotifier.scheduleStop();
        highLowNotifier.scheduleStop();
        stopCache();
    }

    @Override
    protected void onSuspend() {
        stopCache();
    }

    /**
     * Listeners are detached from the old cache before it is stopped, and the service is removed
     * from the facade so no quote arrives while the cache is being replaced.
     */
    private void stopCache() {
        for (CurrencyPairListener listener : currencyPairListeners) {
            currencyPairStateCache.removeCurrencyPairListener(listener);
        }
        currencyPairStateCache.scheduleStop();
        getFacades().getQuotesFacade().removeQuoteListener(this);
    }

    @Override
    protected void onResume() {
        initCache();
    }

    private void initCache() {
        // A fresh cache is built on every start or resume, so any reference taken through
        // getCurrencyPairCache before this point refers to the old cache.
        currencyPairStateCache = createCurrencyPairCache();
        for (CurrencyPairListener listener : currencyPairListeners) {
            currencyPairStateCache.addCurrencyPairListener(listener);
        }
        currencyPairStateCache.scheduleStart();
        lastMMQuotesCache = getFacades().getQuotesFacade().getLastMMQuotesCache();
        clientTierId = getFacades().getClientTierId();
        // Seeds the cache with the current high/low of every market-maker pair, so the first quote
        // after start raises an event only if a value has changed. Pairs with no high/low yet stay
        // absent and are handled by the putIfAbsent branch later.
        highLowCache.clear();
        for (IMMCurrencyPair cp: getFacades().getMMakerFacade().getMMCurrencyPairsCache().getCurrencyPairsList()) {
            HighLowValues highLow;
            if (getFacades().isSessionInDealingDesk()) {
                highLow = lastMMQuotesCache.getMMHighLowValues(cp.getId());
            } else {
                highLow = lastMMQuotesCache.getCTHighLowValues(clientTierId, cp.getId());
            }
            if (highLow != null) {
                highLowCache.put(
                        CurrencyPair.getInstance(cp.getBaseCurrencyId(),cp.getCounterCurrencyId()),
                        highLow
                );
            }
        }
        // Registration comes last so onNewQuote only runs once the currency-pair cache, quotes
        // cache and tier id are set.
        getFacades().getQuotesFacade().addQuoteListener(this);
    }

    @Override
    public void dumpStatistics() {
        int total, last;
        synchronized(this) {
            total = quoteReceivedTotal;
            last = quoteReceivedLastRequest;
            // The counters are copied and the per-request one cleared under the lock; logging
            // happens outside it.
            quoteReceivedLastRequest  = 0;
        }
        if (infoEnabled()) {
            info("Quotes received: " + total + " (" +  last + ")");
        }
    }

    ICurrencyPairCache getCurrencyPairCache() {
        return currencyPairStateCache;
    }

    @Override
    public Set<CurrencyPair> getCurrencyPairList() {
        checkIsAvailable();
        return currencyPairStateCache.getCurrencyPairList();
    }

    @Override
    public Comparator<CurrencyPair> getCurrencyPairComparator() {
        checkIsAvailable();
        return currencyPairStateCache.getDefaultComparator();
    }

    @Override
    public CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException {
        checkIsAvailable();
        return currencyPairStateCache.getCurrencyPairState(cp);
    }

    public CurrencyPair getCurrencyPair(long currencyPairId) {
        checkIsAvailable();
        return currencyPairStateCache.getCurrencyPair(currencyPairId);
    }

    public long getCurrencyPairId(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        checkIsAvailable();
        return currencyPairStateCache.getCurrencyPairId(currencyPair);
    }

    @Override
    public void addQuoteListener(QuoteListener listener) {
        quoteListeners.add(Preconditions.checkNotNull(listener, "listener should not be null"));
    }

    @Override
    public void removeQuoteListener(QuoteListener listener) {
        quoteListeners.remove(listener);
    }

    @Override
    public void addHighLowListener(HighLowListener highLowListener) {
        highLowNotifier.addListener(
                Preconditions.checkNotNull(highLowListener, " listener should not be null")
        );
    }

    @Override
    public void removeHighLowListener(HighLowListener highLowListener) {
        highLowNotifier.removeListener(highLowListener);
    }

    @Override
    public void addCurencyPairListener(CurrencyPairListener l) {
        currencyPairListeners.add(Preconditions.checkNotNull(l, "listener should not be null"));
        // Before the first start the cache is null, so the listener is only stored here and
        // initCache attaches it.
        if (currencyPairStateCache != null)
            currencyPairStateCache.addCurrencyPairListener(Preconditions.checkNotNull(l, "listeners should not be null"));
    }

    @Override
    public void removeCurencyPairListener(CurrencyPairListener l) {
        currencyPairListeners.remove(l);
        if (currencyPairStateCache != null)
            currencyPairStateCache.removeCurrencyPairListener(l);
    }

    @Override
    public void onNewQuote(NewQuoteEvent event) {
        // Quietly drops events while the service is unavailable, unlike the getters, which call
        // checkIsAvailable.
        if (!isAvailable())
            return;
        final CurrencyPair currencyPair = currencyPairStateCache.getCurrencyPair(event.getCurrencyPairId());
        final IQuote quote;

        // Ids the currency-pair cache does not know are ignored and not counted.
        if (currencyPair == null)
            return;

        synchronized (this) {
            quoteReceivedTotal++;
            quoteReceivedLastRequest ++;
        }

        boolean isSessionInDealingDesk = getFacades().isSessionInDealingDesk();
        HighLowValues highLow;
        if (isSessionInDealingDesk) {
            quote = lastMMQuotesCache.getLastMMQuote(event.getCurrencyPairId());
            highLow = lastMMQuotesCache.getMMHighLowValues(event.getCurrencyPairId());
        } else {
            quote = lastMMQuotesCache.getLastCTQuote(clientTierId, event.getCurrencyPairId());
            highLow = lastMMQuotesCache.getCTHighLowValues(clientTierId, event.getCurrencyPairId());
        }

        if (quote != null) {
            if (quote instanceof QuoteDebug) {
                ((QuoteDebug)quote).addDebugObject("quoteListener.onQuote.before");
            }

            final QuoteEvent qe = QuoteEvent.createQuoteEvent(quote, currencyPair);
            // The logging notifier gets the event before the direct listeners are called.
            quoteLoggerNotifier.enqueueEvent(qe);
            for(QuoteListener quoteListener: quoteListeners) {
                try {
                    quoteListener.onQuote(qe);
                } catch (Throwable t) {
                    logger.error("Can't notify {} quoteListener about {}", quoteListener, qe);
                }
            }
            if (highLow != null) {
                // The get, followed by putIfAbsent or a replace against that same previous value,
                // means only the thread whose swap succeeds enqueues an event, so concurrent
                // quotes for one pair do not send the same change twice.
                final HighLowValues previous = highLowCache.get(currencyPair);
                if (previous == null) {
                    // first high/low seen for this pair since the cache was filled
                    if (highLowCache.putIfAbsent(currencyPair, highLow) == null) {
                        highLowNotifier.enqueueEvent(new HighLowEvent(currencyPair, highLow.getHighValue(), highLow.getLowValue()));
                    }
                }
                else if ((previous.getHighValue() != highLow.getHighValue()) && (previous.getLowValue() != highLow.getLowValue())) {
                    if (highLowCache.replace(currencyPair, previous, highLow)) {
                        highLowNotifier.enqueueEvent(new HighLowEvent(currencyPair, highLow.getHighValue(), highLow.getLowValue()));
                    }
                }
                else if (previous.getHighValue() != highLow.getHighValue()) {
                    if (highLowCache.replace(currencyPair,previous, highLow)) {
                        highLowNotifier.enqueueEvent(new HighLowEvent(currencyPair, highLow.getHighValue(), Double.NaN));
                    }
                }
                else if (previous.getLowValue() != highLow.getLowValue()) {
                    if (highLowCache.replace(currencyPair,previous, highLow)) {
                        highLowNotifier.enqueueEvent(new HighLowEvent(currencyPair, Double.NaN, highLow.getLowValue()));
                    }
                }
            } else if (!isSessionInDealingDesk) {
                warn("High/Low value is null for RT/IB session");
            }
        } else {
            warn("onNewQuote: LastQuote is null");
        }
    }


}
