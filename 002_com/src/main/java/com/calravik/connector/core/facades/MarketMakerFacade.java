/*
 * Gives the connector market maker data for the session's dealing desk. This data is held in
 * caches for currency pairs, market makers, available market maker info, rate control and trade
 * mode, plus maps of linked market maker info and CFD params. start submits MarketMakerCacheLoader
 * and CfdParamsLoader to a supplied pool, each given this facade. It then subscribes one
 * ObjectMessageListener whose class-keyed handlers apply rate control and trade mode change
 * messages, and returns only after both loaders finish. The caches are volatile package-private
 * fields, so helper classes in this package that hold the facade can reach them across threads.
 * Currency pair lookups fail with NullPointerException until mmCurrencyPairsCache is set. The
 * update methods send the session's desk and user ids to the remote facade.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.base.common.cp.InstrumentType;
import fip.fxdeals.common.CfdParam;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.mm.AvailableMMInfo;
import fip.mmaker.common.mm.IAvailableMMInfoCache;
import fip.mmaker.common.mm.IMMakerCache;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlChangeMessage;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeCacheImpl;
import fip.mmaker.common.trademode.TradeModeChangeMessage;
import fip.mmaker.common.trademode.TradeModeParam;
import fip.mmaker.etier.MarketMakerFacadeHome;
import fip.mmaker.etier.MarketMakerFacadeRemote;
import fip.utils.core.Stoppable;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MarketMakerFacade implements Stoppable {

    /**
     * Fixed texts used by index as Preconditions messages, log patterns, selector parts and the
     * subscription name.
     */
    private static final String[] strings;
    final static Logger logger = LoggerFactory.getLogger(MarketMakerFacade.class);
    // topic messages
    private final ObjectMessageListener messageListener;
    final TransportProxy transportProxy;
    /**
     * Computed once in the constructor from the session's business party type. start uses it to
     * decide whether strings[9] is added to the message selector.
     */
    final boolean isDealerMode;
    private final List<TradeModeChangeListener> tradeModeChangeListeners = new ArrayList<>();
    /**
     * Plain HashMaps with no locking, filled outside this class. getLinkedMMInfo exposes a
     * read-only view that reflects later changes.
     */
    final Map<Long, LinkedMMInfo> mLinkedMMInfo = new HashMap<>();
    final Map<Long, CfdParam> cfdParams = new HashMap<>();
    /**
     * These caches are volatile because they are assigned after construction and read by callers,
     * message handlers and loader tasks on other threads. They stay null until something sets
     * them.
     */
    volatile RateControlCacheImpl rateControlParamsCache;
    volatile TradeModeCacheImpl tradeModeCache;
    volatile IAvailableMMInfoCache availableMMInfoCache;
    volatile ICurrencyPairsCache currencyPairsCache;
    volatile IMMCurrencyPairsCache mmCurrencyPairsCache;
    volatile IMMakerCache marketMakerCache;

    public MarketMakerFacade(TransportProxy transportProxy) {
        this.transportProxy = transportProxy;
        // One ObjectMessageListener sends each incoming object to the handler registered for its
        // class. This is why a single subscription in start serves both rate control and trade
        // mode messages.
        this.messageListener = new ObjectMessageListener();
        this.messageListener.addMessageListener(RateControlChangeMessage.class, new RateControlChangeListener(this));
        this.messageListener.addMessageListener(TradeModeChangeMessage.class, new TradeModeChangeMessageListener(this));

        // The session must already exist when the facade is built, because the constructor reads
        // its business party type.
        this.isDealerMode = TransportProxy.BPartyType.DEALER.equals(transportProxy.getSession().getBusinessPartyType());
    }

    public ObjectMessageListener getMessageListener() {
        return messageListener;
    }

    public IAvailableMMInfoCache getAvailableMMInfoCache() {
        return availableMMInfoCache;
    }

    public Map<Long, LinkedMMInfo> getLinkedMMInfo() {
        // The caller receives a read-only wrapper, not a copy, so entries added to mLinkedMMInfo
        // later are visible through it.
        return Collections.unmodifiableMap(mLinkedMMInfo);
    }

    public ICurrencyPairsCache getCurrencyPairsCache() {
        return currencyPairsCache;
    }

    public IMMCurrencyPairsCache getMMCurrencyPairsCache() {
        return mmCurrencyPairsCache;
    }

    public IMMakerCache getMMakersCache() {
        return marketMakerCache;
    }

    public IRateControlCache getRateControlParamsCache() {
        return rateControlParamsCache;
    }

    public ITradeModeCache getTradeModeCache() {
        return tradeModeCache;
    }

    /**
     * A new remote facade is created on every call. A RemoteException is logged and rethrown as a
     * checked Exception, so callers must handle a generic Exception.
     */
    public void updateTradeModeParams(Collection<TradeModeParam> tradeModeParams) throws Exception {
        try {
            MarketMakerFacadeRemote marketMakerFacade = (MarketMakerFacadeRemote) transportProxy.createRemoteObject(
                    MarketMakerFacadeHome.class);
            marketMakerFacade.updateTradeModeParams(transportProxy.getSession().getDealingDeskId(), tradeModeParams, transportProxy.getSession().getUserId());
        } catch (RemoteException e) {
            logger.error(strings[14], e.getMessage(), e);
            throw new Exception(e);
        }
    }

    /**
     * Same remote call pattern as updateTradeModeParams. Here a RemoteException becomes an
     * unchecked IllegalStateException with the message strings[16].
     */
    public void updateAvailableMMInfo(Collection<AvailableMMInfo> mmInfoList) {
        try {
            MarketMakerFacadeRemote marketMakerFacade = (MarketMakerFacadeRemote) transportProxy.createRemoteObject(
                    MarketMakerFacadeHome.class);
            marketMakerFacade.updateAvailableMMInfo(transportProxy.getSession().getDealingDeskId(), mmInfoList, transportProxy.getSession().getUserId());
        } catch (RemoteException e) {
            logger.error(strings[15], e.getMessage(), e);
            throw new IllegalStateException(strings[16], e);
        }
    }

    /**
     * Registers a trade mode change listener.
     */
    public void addTradeModeChangeListener(TradeModeChangeListener listener) {
        tradeModeChangeListeners.add(listener);
    }

    /**
     * Unregisters a trade mode change listener.
     */
    public void removeTradeModeChangeListener(TradeModeChangeListener listener) {
        tradeModeChangeListeners.remove(listener);
    }

    /**
     * Notifies all trade mode listeners of each changed param.
     *
     * @param message trade mode params change message.
     */
    void fireTradeModeChange(TradeModeChangeMessage message) {
        // Each listener receives every changed param in array order before the next listener is
        // called. An exception from a listener stops all later notifications for this message. The
        // list is a plain ArrayList, so adding or removing a listener while this loop runs fails
        // with ConcurrentModificationException.
        for (TradeModeChangeListener l : tradeModeChangeListeners) {
            for (int i = 0; i < message.getTradeModeParams().length; i++) {
                l.onTradeModeChanged(message.getTradeModeParams()[i]);
            }
        }
    }

    /**
     * This method blocks until both submitted tasks finish. A failure inside either task is
     * rethrown by Future.get as an ExecutionException, and an interrupt as InterruptedException.
     */
    public void start(Future<MTMMFacade> mtmmFacadeFuture, ExecutorService pool) throws Exception {

        long ddId = this.transportProxy.getSession().getDealingDeskId();

        // Both loaders start running on the pool before the subscription below is made. Messages
        // may therefore arrive while the caches are still being filled.
        Future<?> initCacheFuture = pool.submit(new MarketMakerCacheLoader(this, ddId, mtmmFacadeFuture));
        Future<?> casheExitTimeFuture = pool.submit(new CfdParamsLoader(this));

        // The selector is strings[7] followed by the desk id. For example, with desk id 42 it is
        // strings[7] + "42", and non-dealer sessions also get strings[9] appended.
        String selector = strings[7] + ddId;
        if (!isDealerMode) {
            selector += strings[9];
        }

        logger.debug(strings[6], selector);

        transportProxy.addMessageListener(strings[8], messageListener, selector);

        // The waits come after the subscription, so the listener is already active when start
        // returns or throws. If a loader fails, stop must still be called to remove the
        // subscription.
        initCacheFuture.get();
        casheExitTimeFuture.get();
    }


    @Override
    public void stop() {
        // Removes the single subscription from start. Cached data and the trade mode listeners are
        // kept.
        this.transportProxy.removeMessageListener(this.messageListener);
    }

    /**
     * Looks up the pair by numeric id and builds a CurrencyPair from its symbol. It throws
     * NullPointerException if the cache is not set yet or the id is unknown.
     */
    public CurrencyPair getCurrencyPair(long currencyPairId) {
        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[10]);

        IMMCurrencyPair currencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
        Preconditions.checkNotNull(currencyPair, strings[11] + currencyPairId);

        return CurrencyPair.getInstance(currencyPair.getSymbol());
    }

    /**
     * Uses the same two null checks as getCurrencyPair, with different message texts.
     */
    public double getStandardLotSize(long currencyPairId) {
        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[3]);

        IMMCurrencyPair currencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
        Preconditions.checkNotNull(currencyPair, strings[2] + currencyPairId);

        return currencyPair.getStandardLotSize();
    }

    /**
     * An unknown currency pair throws from getCurrencyPairId before the map is read. A known pair
     * with no CFD entry gives Optional.absent().
     */
    public Optional<CfdParam> getCfdParam(CurrencyPair currencyPair) {
        long currencyPairId = getCurrencyPairId(currencyPair);
        return Optional.fromNullable(cfdParams.get(currencyPairId));
    }

    public String getCurrencyPairAlias(long currencyPairId) {

        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[0]);
        IMMCurrencyPair currencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
        Preconditions.checkNotNull(currencyPair, strings[1] + currencyPairId);

        return currencyPair.getAlias();
    }

    public String getCurrencyPairDescription(long currencyPairId) {

        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[5]);
        IMMCurrencyPair currencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
        Preconditions.checkNotNull(currencyPair, strings[4] + currencyPairId);

        return currencyPair.getDescription();
    }

    public InstrumentType getInstrumentType(long currencyPairId) {
        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[17]);

        IMMCurrencyPair currencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
        Preconditions.checkNotNull(currencyPair, strings[18] + currencyPairId);

        return currencyPair.getType();
    }

    /**
     * The lookup uses the pair's EBS symbol, not its id. The NullPointerException message includes
     * the pair itself.
     */
    public long getCurrencyPairId(CurrencyPair currencyPair) {
        Preconditions.checkNotNull(mmCurrencyPairsCache, strings[12]);

        IMMCurrencyPair mmCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPair.getEbsSymbol());
        Preconditions.checkNotNull(mmCurrencyPair, strings[13] + currencyPair);

        return mmCurrencyPair.getId();
    }

    // decoder
    private static char[] decodeChars(String xorString) {
        char[] chars1 = xorString.toCharArray();
        if (chars1.length < 2)
            chars1[0] ^= '#';
        return chars1;
    }

    /**
     * XORs each char in place with one of five constants chosen by its index mod 5, then interns
     * the resulting string.
     */
    private static String decodeString(char[] strngArray) {
        int lngth = strngArray.length;
        for (int idx = 0; lngth > idx; idx++) {
            lngth = strngArray.length;
            char[] charNxtArr = strngArray;
            int oidx = idx;
            char xorChar = charNxtArr[oidx];
            char xorOperand;
            switch (idx % 5) {
                case 0:
                    xorOperand = 113;
                    break;
                case 1:
                    xorOperand = 73;
                    break;
                case 2:
                    xorOperand = 33;
                    break;
                case 3:
                    xorOperand = 7;
                    break;
                default:
                    xorOperand = 35;
                    break;
            }
            charNxtArr[oidx] = (char) (xorChar ^ xorOperand);
            strngArray = charNxtArr;
        }
        return new String(strngArray).intern();
    }

    static {
        // Filled once when the class loads, so every method can use any of the nineteen entries.
        strings = new String[]{
                decodeString(decodeChars("")),//0
                decodeString(decodeChars("")),//1
                decodeString(decodeChars("")),//2
                decodeString(decodeChars("")),//3
                decodeString(decodeChars("")),//4
                decodeString(decodeChars("")),//5
                decodeString(decodeChars("")),//6
                decodeString(decodeChars("")),//7
                decodeString(decodeChars("")),//8
                decodeString(decodeChars("")),//9
                decodeString(decodeChars("")),//10
                decodeString(decodeChars("")),//11
                decodeString(decodeChars("")),//12
                decodeString(decodeChars("")),//13
                decodeString(decodeChars("")),//14
                decodeString(decodeChars("")),//15
                decodeString(decodeChars("")),//16
                decodeString(decodeChars("")),//17
                decodeString(decodeChars("")),//18
        };
    }
}
