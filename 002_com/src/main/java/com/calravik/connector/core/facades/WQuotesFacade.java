/*
 * Keeps the session's view of market maker quotes current and turns changes into new quote events.
 * start reads the session's dealing desk and user and loads the last quotes of every available
 * market maker. It then subscribes one JMS listener, with a processor per market maker, to the
 * quote topic. Next it loads the user's markup set, in the retail trader or plain user form,
 * subscribes to markup changes with a matching selector, and registers for forex day changes. The
 * static helpers for quotes, transformations and markups all end in fireNewQuote, which passes a
 * desk and currency pair event to each registered listener.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.Facades;
import com.calravik.connector.core.TransportProxy;
import com.calravik.core.RecoverableException;

import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.MarkupUtil;
import fip.quotes.common.markup.message.RtMarkupJmsListener;
import fip.quotes.common.markup.message.UserMarkupJmsListener;
import fip.quotes.common.quotecache.ILastMMQuotesCache;
import fip.quotes.common.quotecache.LastMMQuotesCacheImpl;
import fip.quotes.common.quotecache.LastQuotesCacheImpl;
import fip.quotes.common.quotecache.StaticMMQuotesCacheImpl;
import fip.quotes.common.transformation.Transformation;
import fip.quotes.etier.markup.MarkupManagementHome;
import fip.quotes.etier.markup.MarkupManagementRemote;
import fip.quotes.etier.quotecache.QuoteCacheHome;
import fip.quotes.etier.quotecache.QuoteCacheRemote;
import fip.utils.core.Stoppable;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Quotes of the market makers the session sees: loads their last quotes from the quote cache
 * bean, follows the MM quote and markup topics, and tells the quote listeners which currency
 * pair of which dealing desk has a new quote.
 */
public class WQuotesFacade implements Stoppable {

    private static final Logger logger = LoggerFactory.getLogger(WQuotesFacade.class);
    private static final String QUOTE_TOPIC = "weblogic.fip.jms.MMQuoteTopic";
    private static final String MARKUPS_TOPIC = "weblogic.fip.jms.MarkupsTopic";

    private final Facades facades;
    private final TransportProxy transportProxy;
    /**
     * Copy-on-write, so listeners can be added or removed during delivery. Each delivery walks a
     * snapshot.
     */
    private final List<INewQuoteListener> quoteListeners = new CopyOnWriteArrayList<>();
    /**
     * A single instance, so stop removes exactly the listener that start registered.
     */
    private final ForexDayListener forexDayListener = new WQuotesFacadeClosure(this);

    /**
     * These fields are volatile because start writes them while other threads read them.
     */
    private volatile long dealingDeskId;
    private volatile long userId;
    private volatile LastQuotesCacheImpl lastQuotesCache;
    /** Set only where the quote monitor is switched on; its switch is a masked string, so it stays off. */
    private volatile QuoteMonitor quoteMonitor;
    private volatile MarkupManagementRemote markupManagement;
    private volatile JMSQuoteListener quoteListener;
    private volatile MessageListener markupListener;
    private volatile WCalendarFacade calendarFacade;

    public WQuotesFacade(Facades facades, TransportProxy transportProxy) {
        this.facades = facades;
        this.transportProxy = transportProxy;
    }

    /**
     * Blocks in turn on the MTMM, market maker and calendar futures. If a step fails, fields set
     * so far stay set, and stop removes only the listeners already assigned.
     */
    public void start(Future<WMTMMFacade> mtmmFacade, Future<WCalendarFacade> calendar, Future<WMMakerFacade> mmakerFacade,
                      ExecutorService executorService) throws Exception {
        TransportProxy.Session session = transportProxy.getSession();
        dealingDeskId = session.getDealingDeskId();
        userId = session.getUserId();
        IClientTierCache clientTiers = mtmmFacade.get().getClientTiersCache();
        QuoteCacheRemote quoteCache = transportProxy.createRemoteObject(QuoteCacheHome.class);
        // Built from the quotes data of every market maker available to the user. Transformations
        // come through a supplier bound to this facade.
        lastQuotesCache = new LastQuotesCacheImpl(Arrays.asList(quoteCache.loadAvailableMMQuotesData(userId)),
                new WQuotesTransformationSupplier(this), clientTiers, mmakerFacade.get().getCurrencyPairsCache());

        // Keyed by market maker id. If two caches share an id, the later one replaces the earlier.
        Map<Long, MMQuoteProcessor> processors = new HashMap<>();
        for (LastMMQuotesCacheImpl cache : lastQuotesCache.getAllQuoteCaches()) {
            processors.put(cache.getMarketMakerId(), new WQuotesFacadeClosure2(this, cache));
        }
        quoteListener = new JMSQuoteListener(processors);
        transportProxy.addMessageListener(QUOTE_TOPIC, quoteListener);

        long clientTierId = facades.getClientTierId();
        markupManagement = transportProxy.createRemoteObject(MarkupManagementHome.class);
        MarkupSet markupSet;
        String selector;
        // Retail trader sessions use the desk and user RT markup set, with a selector that also
        // includes the market taker id. Other sessions use the user's own set, passing all sets
        // and the user's set id (null when the user has none), and select on desk and user only.
        if (facades.isSessionInRetailTrader()) {
            markupSet = markupManagement.getUserRtMarkupSet(dealingDeskId, userId);
            markupListener = new WQuotesFacadeClosure3(this, dealingDeskId, userId, markupSet, clientTierId);
            selector = RtMarkupJmsListener.getSelector(dealingDeskId, userId, facades.getMarketTakerId());
        } else {
            markupSet = markupManagement.getUserMarkupSet(userId);
            markupListener = new WQuotesFacadeClosure4(this, markupManagement.getMarkupSets(),
                    markupSet == null ? null : markupSet.getMarkupSetId(), clientTierId);
            selector = UserMarkupJmsListener.getSelector(dealingDeskId, userId);
        }
        // Only the own desk's cache gets the initial markups, under the session's client tier. If
        // the desk has no cache, they are not applied.
        LastMMQuotesCacheImpl ownCache = lastQuotesCache.getLastMMQuotesCache(dealingDeskId);
        if (ownCache != null) {
            ownCache.setMarkups(clientTierId, MarkupUtil.convertToCurrencyPairMarkupMap(markupSet));
        }
        transportProxy.addMessageListener(MARKUPS_TOPIC, markupListener, selector);

        calendarFacade = calendar.get();
        calendarFacade.addForexDayListener(forexDayListener);
    }

    @Override
    public void stop() {
        if (calendarFacade != null) {
            calendarFacade.removeForexDayListener(forexDayListener);
        }
        if (markupListener != null) {
            transportProxy.removeMessageListener(markupListener);
        }
        if (quoteListener != null) {
            transportProxy.removeMessageListener(quoteListener);
            quoteListener.stop();
        }
    }

    public void addQuoteListener(INewQuoteListener listener) {
        quoteListeners.add(listener);
    }

    public void removeQuoteListener(INewQuoteListener listener) {
        quoteListeners.remove(listener);
    }

    /**
     * The last quotes of the session's own dealing desk.
     */
    public LastMMQuotesCacheImpl getLastMMQuotesCache() {
        // Valid only after start has loaded the cache. Returns null when the session's desk has no
        // quotes cache.
        return lastQuotesCache.getLastMMQuotesCache(dealingDeskId);
    }

    /**
     * The quotes the current forex day opened with, read from the server on each call.
     */
    public ILastMMQuotesCache getCurrentDayOpenCache() {
        // Each call creates a fresh remote bean and a new static cache. A RemoteException becomes
        // an unchecked RecoverableException.
        try {
            return staticCache(quoteCache().loadCurrentDayOpenQuotesData(dealingDeskId));
        } catch (RemoteException e) {
            throw new RecoverableException("Cannot load current day open quotes", e);
        }
    }

    /**
     * The quotes the previous forex day closed with, read from the server on each call.
     */
    public ILastMMQuotesCache getPreviousDayCloseCache() {
        try {
            return staticCache(quoteCache().loadPreviousDayCloseQuotesData(dealingDeskId));
        } catch (RemoteException e) {
            throw new RecoverableException("Cannot load previous day close quotes", e);
        }
    }

    private QuoteCacheRemote quoteCache() {
        return transportProxy.createRemoteObject(QuoteCacheHome.class);
    }

    private ILastMMQuotesCache staticCache(fip.quotes.common.quotecache.LastQuotesData data) {
        // Uses the client tier and currency pair caches current at call time, not those captured
        // by start.
        return new StaticMMQuotesCacheImpl(dealingDeskId, facades.getMTMMFacade().getClientTiersCache(), data,
                facades.getMMakerFacade().getCurrencyPairsCache());
    }

    private void fireNewQuote(long dealingDeskId, long currencyPairId) {
        NewQuoteEvent event = new NewQuoteEvent(dealingDeskId, currencyPairId);
        // A listener that throws a RuntimeException is logged and skipped, so the remaining
        // listeners still get the event. Errors are not caught.
        for (INewQuoteListener listener : quoteListeners) {
            try {
                listener.onNewQuote(event);
            } catch (RuntimeException e) {
                logger.error("Quote listener {} failed on {}", listener, event, e);
            }
        }
    }

    /**
     * These static accessors give other classes in this package the facade's private state and
     * fireNewQuote.
     */
    static LastQuotesCacheImpl access$000(WQuotesFacade facade) {
        return facade.lastQuotesCache;
    }

    static QuoteMonitor access$100(WQuotesFacade facade) {
        return facade.quoteMonitor;
    }

    static void access$200(WQuotesFacade facade, IQuote quote) {
        facade.fireNewQuote(quote.getDealingDeskId(), quote.getCurrencyPairId());
    }

    /**
     * A changed transformation changes the client tier quotes of its currency pair.
     */
    static void access$300(WQuotesFacade facade, Transformation[] transformations) {
        // One event per transformation, all for the session's own desk, even when several share a
        // currency pair.
        for (Transformation transformation : transformations) {
            facade.fireNewQuote(facade.dealingDeskId, transformation.getCurrencyPairId());
        }
    }

    static long access$400(WQuotesFacade facade) {
        return facade.dealingDeskId;
    }

    static long access$500(WQuotesFacade facade) {
        return facade.userId;
    }

    static MarkupManagementRemote access$600(WQuotesFacade facade) {
        return facade.markupManagement;
    }

    static long access$700(WQuotesFacade facade) {
        return facade.dealingDeskId;
    }

    /**
     * New markups change every client tier quote of the dealing desk.
     */
    static void access$800(WQuotesFacade facade) {
        LastMMQuotesCacheImpl cache = facade.getLastMMQuotesCache();
        // Nothing fires when the desk has no quotes cache. Otherwise every currency pair of its
        // static data gets an event.
        if (cache != null) {
            for (long currencyPairId : cache.getStaticData().getCurrencyPairIds()) {
                facade.fireNewQuote(facade.dealingDeskId, currencyPairId);
            }
        }
    }

    static Logger access$900() {
        return logger;
    }

    static TransportProxy access$1000(WQuotesFacade facade) {
        return facade.transportProxy;
    }
}
