/*
 * Loads a dealing desk's market-maker configuration from remote facades, keeps it in caches, and
 * keeps two of those caches current from a JMS topic. start runs two tasks on the given executor.
 * One fetches the market-maker, currency-pair, rate-control and trade-mode caches, and the other
 * fetches CFD parameters. start then registers the topic listener and waits for both tasks.
 * Incoming rate-control and trade-mode messages update the matching caches, and each trade-mode
 * change is also passed to registered listeners. The currency-pair lookups read
 * mmCurrencyPairsCache and fail until start has filled it; stop only removes the topic listener.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.core.ObjectMessageListener.ObjectListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.base.common.cp.InstrumentType;
import fip.fxdeals.common.CfdParam;
import fip.fxdeals.etier.cfdsettings.CfdSettingsHome;
import fip.fxdeals.etier.cfdsettings.CfdSettingsRemote;
import fip.mmaker.common.cp.CurrencyPairCache;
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
import fip.mtmm.common.ct.IClientTierCache;
import fip.utils.core.Stoppable;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WMMakerFacade implements Stoppable {
  private static final Logger logger = LoggerFactory.getLogger(WMMakerFacade.class);
  private final TransportProxy transportProxy;
  /**
   * Fixed at construction from the session's business party type. In start it decides whether the
   * market-maker and available-MM caches are loaded and how narrow the message selector is.
   */
  private final boolean isDealerMode;
  private final ObjectMessageListener messageListener;
  /**
   * Listeners are notified in registration order by fireTradeModeChange.
   */
  private final List<ITradeModeChangeListener> tradeModeChangeListeners = new ArrayList<ITradeModeChangeListener>();
  //contra ebs accountId -> contra mm info
  private final Map<Long, LinkedMMInfo> mLinkedMMInfo = new HashMap<Long, LinkedMMInfo>();
  /**
   * Filled by the CFD task in start and keyed by currency-pair id, which getCfdParam obtains
   * through getCurrencyPairId.
   */
  private final Map<Long, CfdParam> cfdParams = new HashMap<Long, CfdParam>();
  /**
   * These cache fields are assigned by the start task on an executor thread and read by callers
   * and message handlers on other threads; each stays null until that task assigns it.
   */
  private volatile IAvailableMMInfoCache availableMMInfoCache;
  private volatile ICurrencyPairsCache currencyPairsCache;
  private volatile IMMCurrencyPairsCache mmCurrencyPairsCache;
  private volatile IMMakerCache marketMakerCache;
  private volatile RateControlCacheImpl rateControlParamsCache;
  private volatile TradeModeCacheImpl tradeModeCache;

  public WMMakerFacade(final TransportProxy transportProxy) {
    this.transportProxy = transportProxy;
    messageListener = new ObjectMessageListener();
    messageListener.addMessageListener(RateControlChangeMessage.class, new ObjectListener<RateControlChangeMessage>() {
      @Override
      public void onObjectMessage(final RateControlChangeMessage msg) {
        // start registers the listener before the init task is awaited, so a message can arrive
        // while this cache is still null; such a message is logged and dropped, not queued.
        if (rateControlParamsCache != null) {
          rateControlParamsCache.update(Arrays.asList(msg.getRateControlParams()));
        } else {
          logger.error("Rate control change message received while rateControlParamsCache is null");
        }
      }
    });
    messageListener.addMessageListener(TradeModeChangeMessage.class, new ObjectListener<TradeModeChangeMessage>() {
      @Override
      public void onObjectMessage(final TradeModeChangeMessage msg) {
        if (tradeModeCache != null) {
          // The cache is updated before listeners run, so a listener that reads getTradeModeCache
          // sees the new params.
          tradeModeCache.update(Arrays.asList(msg.getTradeModeParams()));
          fireTradeModeChange(msg);
        } else {
          logger.error("Trade mode change message received while tradeModeCache is null");
        }
      }
    });
    // Reads the session during construction, so transportProxy must already hold a session here.
    isDealerMode = TransportProxy.BPartyType.DEALER.equals(transportProxy.getSession().getBusinessPartyType());
  }

  public ObjectMessageListener getMessageListener() {
    return messageListener;
  }

  public IAvailableMMInfoCache getAvailableMMInfoCache() {
    return availableMMInfoCache;
  }

  public Map<Long, LinkedMMInfo> getLinkedMMInfo() {
    // Read-only view over the live map: entries added later by start show through, but callers
    // cannot modify it.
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
   * Sends the params with the session's dealing desk id and user id through a newly created remote
   * facade. Only RemoteException is caught; it is logged and rethrown wrapped in a checked
   * Exception.
   */
  public void updateTradeModeParams(Collection<TradeModeParam> tradeModeParams) throws Exception {
    try {
      MarketMakerFacadeRemote remote = (MarketMakerFacadeRemote) transportProxy.createRemoteObject(MarketMakerFacadeHome.class);
      remote.updateTradeModeParams(transportProxy.getSession().getDealingDeskId(), tradeModeParams, transportProxy.getSession().getUserId());
    } catch (RemoteException ex) {
      logger.error("Can't update MMCurrencyPair params: {}", ex.getMessage(), ex);
      throw new Exception(ex);
    }
  }

  /* Remote functions */
  public void updateAvailableMMInfo(Collection<AvailableMMInfo> availableMMInfo) {
   try {
      MarketMakerFacadeRemote remote = (MarketMakerFacadeRemote) transportProxy.createRemoteObject(MarketMakerFacadeHome.class);
      remote.updateAvailableMMInfo(transportProxy.getSession().getDealingDeskId(), availableMMInfo, transportProxy.getSession().getUserId());
    } catch (RemoteException ex) {
      logger.error("Can't update AvailableMMInfo params: {}", ex.getMessage(), ex);
      throw new IllegalStateException("Can't update AvailableMMInfo params ", ex);
    }
  }

  public void addTradeModeChangeListener(final ITradeModeChangeListener listener) {
    tradeModeChangeListeners.add(listener);
  }

  public void removeTradeModeChangeListener(final ITradeModeChangeListener listener) {
    tradeModeChangeListeners.remove(listener);
  }

  /**
   * The outer loop is over listeners and the inner loop over params. With listeners A and B and
   * params p0..p2, A gets p0, p1, p2 before B gets the same three, six calls in all. An exception
   * from a listener propagates and stops delivery to the rest.
   */
  private void fireTradeModeChange(final TradeModeChangeMessage msg) {
    for (final ITradeModeChangeListener listener : tradeModeChangeListeners) {
      for (int i = 0; i < msg.getTradeModeParams().length; i++) {
        final TradeModeParam data = msg.getTradeModeParams()[i];
        listener.onTradeModeChanged(data);
      }
    }
  }

  /**
   * Blocks until both init tasks finish, and a failure inside either task surfaces from Future.get
   * as an ExecutionException. wMTMMFacadeFuture must complete or the first task waits on it
   * indefinitely, because its client tier cache initialises the rate-control and trade-mode
   * caches.
   */
  public void start(final Future<WMTMMFacade> wMTMMFacadeFuture, final ExecutorService executorService) throws Exception {
    final long marketMakerId = transportProxy.getSession().getDealingDeskId();
    final Future<Void> initWithMMFacadeFuture = executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final MarketMakerFacadeRemote remote = (MarketMakerFacadeRemote) transportProxy.createRemoteObject(MarketMakerFacadeHome.class);
        // Only dealers load the market-maker cache, the linked higher market makers and the
        // available-MM cache; for other parties these stay null or empty.
        if (isDealerMode) {
          marketMakerCache = remote.getMMakerCache(marketMakerId);
          final LinkedMMInfo[] mmInfo = marketMakerCache.getHigherMMs(marketMakerId);
          if (mmInfo != null && mmInfo.length > 0) {
            for (final LinkedMMInfo linkedMMInfo : mmInfo) {
              mLinkedMMInfo.put(linkedMMInfo.getAccountId(), linkedMMInfo);
            }
          }
          availableMMInfoCache = remote.getAvailableMMInfoCache(marketMakerId);
        }
        mmCurrencyPairsCache = remote.getMMCurrencyPairsCache(marketMakerId);
        // None of the currency-pair lookups can work without this cache, so a null result fails
        // the task with a NullPointerException carrying the desk id.
        Preconditions.checkNotNull(mmCurrencyPairsCache, "No currencyPairs(MMFR-getMMC) for mmId=%s", marketMakerId);
        // Assigned here straight from the remote, then replaced at the end of this task by the
        // SyncTradeModeCache wrapper.
        tradeModeCache = (TradeModeCacheImpl) remote.getTradeModeCache(marketMakerId);
        // Waits for WMTMMFacade to finish starting, because both init calls below need its client
        // tier cache.
        final WMTMMFacade wMTMMFacade = wMTMMFacadeFuture.get();
        final IClientTierCache clientTiersCache = wMTMMFacade.getClientTiersCache();

        // The general currency-pair cache is built over this desk's single MM pair cache.
        currencyPairsCache = new CurrencyPairCache(Collections.singletonList(mmCurrencyPairsCache));
        IRateControlCache rateControlParamsCacheFromRemote = remote.getRateControlParamsCache(marketMakerId);
        ((RateControlCacheImpl) rateControlParamsCacheFromRemote).init(clientTiersCache);
        ITradeModeCache tradeModeCacheFromRemote = remote.getTradeModeCache(marketMakerId);
        ((TradeModeCacheImpl) tradeModeCacheFromRemote).init(clientTiersCache);
        // The wrapped caches are assigned last, so until init has run the rate-control handler
        // still sees null and drops messages.
        rateControlParamsCache = new SyncRateControllerCache((RateControlCacheImpl) rateControlParamsCacheFromRemote);
        tradeModeCache = new SyncTradeModeCache((TradeModeCacheImpl) tradeModeCacheFromRemote);
        return null;
      }
    });
    final Future<Void> initCfdParamsFuture = executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final CfdSettingsRemote cfdSettingsRemote = (CfdSettingsRemote) transportProxy.createRemoteObject(CfdSettingsHome.class);
        // Copies every CFD param returned by the settings facade into the map; this task runs
        // alongside the market-maker task.
        cfdParams.putAll(cfdSettingsRemote.getCfdParams());
        return null;
      }
    });
    // For example, desk 42 in dealer mode gets DDID=42. Any other party gets DDID=42 plus the
    // MESSAGE_NAME clause, so only trade-mode and rate-control changes reach the listener.
    String messageSelector = "DDID=" + marketMakerId;
    if (!isDealerMode) {
      messageSelector += " and (MESSAGE_NAME = 'TradeModeChangeMessage' or MESSAGE_NAME = 'RateControlChangeMessage')";
    }
    logger.debug("messageSelector: {}", messageSelector);
    // Changes are received from here on; a change that arrives before its cache is set is logged
    // and lost.
    transportProxy.addMessageListener("weblogic.fip.jms.MMakerConfigTopic", messageListener, messageSelector);
    // Waits for the market-maker task first; if that task fails, its exception is thrown and the
    // CFD task is not awaited.
    initWithMMFacadeFuture.get();
    initCfdParamsFuture.get();
  }

  @Override
  public void stop() {
    transportProxy.removeMessageListener(messageListener);
  }

  /**
   * Each per-pair lookup here follows one pattern. It throws a NullPointerException saying not
   * started if start has not set the pair cache, then a NullPointerException naming the id if the
   * desk has no such pair.
   */
  public CurrencyPair getCurrencyPair(long currencyPairId) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPairId);
    // The CurrencyPair is resolved from the cached pair's symbol.
    return CurrencyPair.getInstance(immCurrencyPair.getSymbol());
  }

  public double getStandardLotSize(long currencyPairId) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPairId);
    return immCurrencyPair.getStandardLotSize();
  }

  /**
   * Returns absent when the pair is known but has no CFD entry; an unknown pair or an unstarted
   * facade throws from getCurrencyPairId instead.
   */
  public Optional<CfdParam> getCfdParam(CurrencyPair currencyPair) {
    final long currencyPairId = getCurrencyPairId(currencyPair);
    return Optional.fromNullable(cfdParams.get(currencyPairId));
  }

  public String getCurrencyPairAlias(long currencyPairId) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPairId);
    return immCurrencyPair.getAlias();
  }

  public String getCurrencyPairDescription(long currencyPairId) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPairId);
    return immCurrencyPair.getDescription();
  }

  public InstrumentType getInstrumentType(long currencyPairId) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPairId);
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPairId);
    return immCurrencyPair.getType();
  }

  /**
   * Looks the pair up by its EBS symbol rather than by id, with the same not-started and
   * unsupported checks.
   */
  public long getCurrencyPairId(CurrencyPair currencyPair) {
    Preconditions.checkNotNull(mmCurrencyPairsCache, "MMMakerFacade is not started...");
    final IMMCurrencyPair immCurrencyPair = mmCurrencyPairsCache.getCurrencyPair(currencyPair.getEbsSymbol());
    Preconditions.checkNotNull(immCurrencyPair, "Unsupported currency pair " + currencyPair);
    return immCurrencyPair.getId();
  }
}
