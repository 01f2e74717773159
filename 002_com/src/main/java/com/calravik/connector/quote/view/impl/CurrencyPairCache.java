/*
 * Keeps two-way maps between market-maker currency pair ids and CurrencyPair values, plus a
 * per-pair state that holds display data and a trade mode. scheduleStart must run first: it
 * fetches the market-maker pair and trade-mode caches, preloads the maps and states, starts a
 * single-queue notifier and registers for trade-mode changes. Lookups that miss the maps fall back
 * to the market-maker cache and remember what they find. A trade-mode change for this session's
 * client tier, or for any tier on a dealing desk, updates the stored state and queues a snapshot
 * that the notifier hands to the registered CurrencyPairListeners.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Event;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.facades.ITradeModeChangeListener;
import com.calravik.connector.core.facades.WMMakerFacade;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.InstrumentType;
import com.calravik.connector.quote.common.TradeMode;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;

import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CurrencyPairCache implements ICurrencyPairCache, ITradeModeChangeListener {

  private static final Logger logger = LoggerFactory.getLogger(CurrencyPairCache.class);

  private final ConcurrentMap<Long, CurrencyPair> id2cp = new ConcurrentHashMap<>();
  private final ConcurrentMap<CurrencyPair, Long> cp2id = new ConcurrentHashMap<>();

  private final ConcurrentMap<CurrencyPair, CurrencyPairStateImpl> stateCache = new ConcurrentHashMap<>();

  private final Facades facades;
  private final List<CurrencyPairListener> tradeModeListeners = new ArrayList<>();

  /**
   * Null until scheduleStart runs; the comparator and every fallback lookup read it, so none of
   * them may run before start.
   */
  volatile IMMCurrencyPairsCache mmCurrencyPairCache;
  private final Comparator<CurrencyPair> cpComparator = new Comparator<CurrencyPair>() {
    @Override
    public int compare(CurrencyPair o1, CurrencyPair o2) {
      IMMCurrencyPair cp1 = mmCurrencyPairCache.getCurrencyPair(o1.getEbsSymbol());
      IMMCurrencyPair cp2 = mmCurrencyPairCache.getCurrencyPair(o2.getEbsSymbol());
      // Two pairs that the market-maker cache does not know compare as equal, so a TreeSet built
      // with this comparator keeps at most one of them.
      if (cp1 == null && cp2 == null) {
        return 0;
      }

      if (cp1 != null && cp2 != null) {
        return cp1.compareTo(cp2);
      }

      // Only one side is known here, and the known pair sorts after the unknown one:
      // compare(known, unknown) returns 1.
      return cp1 != null ? 1 : -1;
    }
  };

  private volatile ITradeModeCache tradeModeCache;

  private volatile WMMakerFacade wMMakerFacade;
  private SingleQueueEventNotifier taskCPTradeModeNotifier;

  public CurrencyPairCache(Facades facades) {
    this.facades = facades;
  }

  @Override
  public void scheduleStart() {
    // The facade caches are fetched before the loop because createCurrencyPairStateImpl reads both
    // mmCurrencyPairCache and tradeModeCache.
    wMMakerFacade = getFacades().getMMakerFacade();

    mmCurrencyPairCache = wMMakerFacade.getMMCurrencyPairsCache();
    tradeModeCache = wMMakerFacade.getTradeModeCache();

    List<IMMCurrencyPair> legacyCurrencyPairList = mmCurrencyPairCache.getCurrencyPairsList();
    for (IMMCurrencyPair legacyCurrencyPair : legacyCurrencyPairList) {
      Long currencyPairId = legacyCurrencyPair.getId();
      CurrencyPair cp = resolveLegacyCurrencyPair(legacyCurrencyPair);
      id2cp.put(currencyPairId, cp);
      cp2id.put(cp, currencyPairId);
      CurrencyPairStateImpl state = createCurrencyPairStateImpl(cp, currencyPairId);
      // A null state means the id has no market-maker pair data; the id mappings are still kept,
      // and getCurrencyPairState tries the creation again on demand.
      if (state != null) {
        stateCache.put(cp, state);
      } else {
        logger.warn("cp {} not found, skip trade mode state", cp);
      }

    }
    // listener task
    synchronized (tradeModeListeners) {
      taskCPTradeModeNotifier = new SingleQueueEventNotifier("CurrencyPairCache.EventNotifier");
      for (CurrencyPairListener listener : tradeModeListeners) {
        taskCPTradeModeNotifier.addListener(listener);
      }
    }
    Task.runTask(taskCPTradeModeNotifier);

    // Registration comes last, after the notifier exists and runs, because onTradeModeChanged
    // enqueues into taskCPTradeModeNotifier.
    wMMakerFacade.addTradeModeChangeListener(this);
  }

  private Facades getFacades() {
    return facades;
  }

  @Override
  public void scheduleStop() {
    // Unregisters before stopping the notifier, so this cache queues nothing further once the
    // notifier is shut down.
    wMMakerFacade.removeTradeModeChangeListener(this);
    taskCPTradeModeNotifier.scheduleStop();
  }

  private CurrencyPair resolveLegacyCurrencyPair(ICurrencyPair legacy) {
    return CurrencyPair.getInstance(legacy.getBaseCurrencyId(), legacy.getCounterCurrencyId());
  }

  /**
   * Builds the state from market-maker pair data, or returns null for an unknown id. Dealing-desk
   * sessions start every pair as trading on; other sessions take the trading flag from the
   * trade-mode params for this client tier, pair and market maker.
   */
  private CurrencyPairStateImpl createCurrencyPairStateImpl(CurrencyPair cp, long currencyPairId) {
    IMMCurrencyPair mmCurrencyPair = mmCurrencyPairCache.getCurrencyPair(currencyPairId);
    if (mmCurrencyPair == null) {
      return null;
    } else {
      InstrumentType instrumentType = CurrencyPairUtils.convertType(mmCurrencyPair.getType());
      CurrencyPairStateImpl cps;
      if (getFacades().isSessionInDealingDesk()) {
        cps = new CurrencyPairStateImpl(cp, mmCurrencyPair.getPipPrice(), mmCurrencyPair.getUsefulDigits(), true,
            mmCurrencyPair.getAlias(), mmCurrencyPair.getDescription(), instrumentType, mmCurrencyPair.getStandardLotSize());
      } else {
        long clientTierId = getFacades().getClientTierId();
        long marketMakerId = getFacades().getMarketMakerId();
        TradeModeParam tmp = tradeModeCache.getCTTradeModeParams(clientTierId, currencyPairId, marketMakerId);
        cps = new CurrencyPairStateImpl(cp, mmCurrencyPair.getPipPrice(), mmCurrencyPair.getUsefulDigits(), tmp.isTradingON(),
            mmCurrencyPair.getAlias(), mmCurrencyPair.getDescription(), instrumentType, mmCurrencyPair.getStandardLotSize());
      }

      return cps;
    }
  }

  /**
   * Serves the pair from id2cp; otherwise it resolves the pair from the market-maker cache by id
   * and records it in both maps. Returns null when neither source knows the id.
   */
  @Override
  public CurrencyPair getCurrencyPair(long id) {
    Long currencyPairId = id;
    CurrencyPair cp = id2cp.get(currencyPairId);
    if (cp != null) {
      return cp;
    }
    IMMCurrencyPair currencyPair = mmCurrencyPairCache.getCurrencyPair(id);
    if (currencyPair != null) {
      cp = resolveLegacyCurrencyPair(currencyPair);
      id2cp.put(currencyPairId, cp);
      cp2id.put(cp, currencyPairId);
      return cp;
    }

    return null;
  }

  /**
   * On a miss, looks the pair up in the market-maker cache by its EBS symbol and caches it in both
   * maps; a pair unknown there raises UnknownCurrencyPairException.
   */
  @Override
  public long getCurrencyPairId(CurrencyPair cp) throws UnknownCurrencyPairException {
    Long currencyPairId = cp2id.get(cp);
    if (currencyPairId != null) {
      return currencyPairId;
    } else {
      ICurrencyPair currencyPair = mmCurrencyPairCache.getCurrencyPair(cp.getEbsSymbol());
      if (currencyPair != null) {
        currencyPairId = currencyPair.getId();
        id2cp.put(currencyPairId, cp);
        cp2id.put(cp, currencyPairId);
        return currencyPairId;
      } else {
        throw new UnknownCurrencyPairException("Unknown EBS: " + cp.getEbsSymbol());
      }
    }
  }

  /**
   * Builds a new TreeSet, sorted by cpComparator, on every call and fills it with the pairs
   * already in cp2id; callers may change it, and FilteringCurrencyPairCache relies on this for
   * retainAll.
   */
  @Override
  public Set<CurrencyPair> getCurrencyPairList() {
    Set<CurrencyPair> cps = new TreeSet<>(cpComparator);
    cps.addAll(cp2id.keySet());
    return cps;

  }

  @Override
  public Comparator<CurrencyPair> getDefaultComparator() {
    return cpComparator;
  }

  /**
   * States are created lazily for pairs missing from stateCache. An id unknown to the market-maker
   * cache throws from getCurrencyPairId, and an id without pair data throws here after a warning.
   */
  @Override
  public CurrencyPairStateImpl getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException {
    CurrencyPairStateImpl currencyPairState = stateCache.get(cp);
    if (currencyPairState == null) {
      long cpid = getCurrencyPairId(cp);
      currencyPairState = createCurrencyPairStateImpl(cp, cpid);
      if (currencyPairState != null) {
        stateCache.put(cp, currencyPairState);
        return currencyPairState;
      } else {
        logger.warn("cp {} not found, skip trade mode state", cp);
        throw new UnknownCurrencyPairException("Unknown " + cp);
      }

    }
    return currencyPairState;
  }

  @Override
  public void onTradeModeChanged(TradeModeParam tmp) {
    // Dealing-desk sessions accept changes for every client tier; other sessions accept only their
    // own tier, so a change for tier 7 is dropped when getClientTierId returns 5.
    if (getFacades().isSessionInDealingDesk() || getFacades().getClientTierId() == tmp.getClientTierId()) {
      CurrencyPair currencyPair = getCurrencyPair(tmp.getCurrencyPairId());
      if (currencyPair == null) {
        return;
      }
      CurrencyPairStateImpl state;
      try {
        state = getCurrencyPairState(currencyPair);
      } catch (UnknownCurrencyPairException e) {
        logger.warn("unknown cp={}, skip onTradeMode", currencyPair);
        return;
      }
      // Changes the shared state, so later getCurrencyPairState calls see the new mode; on a
      // dealing desk this replaces the trading-on default set at creation.
      state.setTradeMode(tmp.isTradingON());
      logger.debug(" onTradeModeChanged cp={} state={}", state.getCurrencyPair(), state.getTradeMode());
      // A clone is queued because tm can change: the notifier delivers later, and the snapshot
      // keeps the mode as of this change even if another change arrives first.
      taskCPTradeModeNotifier.enqueueEvent((CurrencyPairStateImpl) state.clone());
    }
  }

  /**
   * Listeners added before scheduleStart are only kept in the list and handed to the notifier at
   * start; listeners added after start also go straight to the running notifier.
   */
  @Override
  public void addCurrencyPairListener(CurrencyPairListener listener) {
    synchronized (tradeModeListeners) {
      tradeModeListeners.add(listener);
      if (taskCPTradeModeNotifier != null) {
        taskCPTradeModeNotifier.addListener(listener);
      }
    }
  }

  @Override
  public void removeCurrencyPairListener(CurrencyPairListener listener) {
    synchronized (tradeModeListeners) {
      tradeModeListeners.remove(listener);
      if (taskCPTradeModeNotifier != null) {
        taskCPTradeModeNotifier.removeListener(listener);
      }
    }
  }

  /**
   * Per-pair state that also serves as the notifier's event; every field except the trade mode is
   * fixed at construction.
   */
  private static final class CurrencyPairStateImpl implements CurrencyPairState, Event<CurrencyPairListener>, Cloneable {

    private final CurrencyPair cp;
    private final double pipPrice;
    private final int usefulDigits;
    private final String alias;
    private final String description;
    private final InstrumentType type;
    /**
     * Volatile so that a mode written by onTradeModeChanged is visible to readers on other
     * threads.
     */
    private volatile TradeMode tm;
    private final double standardLotSize;

    public CurrencyPairStateImpl(CurrencyPair cp, double pipPrice, int usefulDigits, boolean tradeOn, String alias, String description, InstrumentType type, double standardLotSize) {
      this.cp = cp;
      this.pipPrice = pipPrice;
      this.usefulDigits = usefulDigits;
      this.alias = alias;
      this.description = description;
      this.type = type;
      this.standardLotSize = standardLotSize;
      // since from mmaker params we have boolean only, convert it to TradeMode enum
      setTradeMode(tradeOn);
    }

    @Override
    public CurrencyPair getCurrencyPair() {
      return cp;
    }

    @Override
    public TradeMode getTradeMode() {
      return tm;
    }

    public void setTradeMode(boolean tradeOn) {
      tm = tradeOn ? TradeMode.TRADE_ON : TradeMode.TRADE_OFF;
    }

    @Override
    public double getPipPrice() {
      return pipPrice;
    }

    @Override
    public int getUsefulDigits() {
      return usefulDigits;
    }

    /**
     * Shallow copy used as an event snapshot; the class implements Cloneable, so the checked
     * CloneNotSupportedException is never actually thrown.
     */
    @Override
    public Object clone() {
      try {
        return super.clone();
      } catch (CloneNotSupportedException neverHappens) {
        throw new AssertionError();
      }
    }

    @Override
    public String getAlias() {
      return alias;
    }

    @Override
    public String getDescription() {
      return description;
    }

    @Override
    public InstrumentType getType() {
      return type;
    }

    @Override
    public double getStandardLotSize() {
      return standardLotSize;
    }

    /**
     * The notifier calls this once for each listener, passing this snapshot's pair and trade mode.
     */
    @Override
    public void notifyListener(CurrencyPairListener listener) {
      listener.onTradeStatusChange(cp, tm);
    }

    @Override
    public String toString() {
      return cp + "[" + tm + "@" + pipPrice + "] aka " + alias;
    }
  }

}
