package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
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

public class QuoteProviderImpl extends AbstractService implements QuoteProvider, com.calravik.connector.core.facades.e {

  private final ConcurrentMap<CurrencyPair, HighLowValues> highLowCache = new ConcurrentHashMap<>();
  private final Collection<QuoteListener> quoteListeners = new CopyOnWriteArrayList<>();
  private final QuoteLogger quoteLogger;

  private final Collection<CurrencyPairListener> currencyPairListeners = new CopyOnWriteArrayList<>();
  private k currencyPairStateCache;

  private SingleQueueEventNotifier quoteLoggerNotifier;
  private volatile SingleQueueEventNotifier highLowNotifier;

  private volatile ILastMMQuotesCache lastMMQuotesCache;

  private volatile long clientTierId;

  private int quoteReceivedTotal;

  private int quoteReceivedLastRequest;

  // When set, the listener loops stop after their first element.
  public static boolean breakAfterFirst;

  public QuoteProviderImpl(ServiceEnvironment environment) {
    super(environment);
    quoteLogger = QuoteLogger.getLogger(environment.getConfig().getQuoteLogger());
    this.highLowNotifier = new SingleQueueEventNotifier(messages[0]);
  }

  @Override
  protected void onStart() {
    boolean stopEarly = breakAfterFirst;
    this.initCache();
    quoteLoggerNotifier = new SingleQueueEventNotifier(messages[3]);
    quoteLoggerNotifier.addListener(new QuoteProviderImplClosure(this));
    Task.runTask(quoteLoggerNotifier);
    if (!highLowNotifier.keepRunning()) {
      // A stopped notifier cannot be restarted, so its listeners move to a fresh one.
      SingleQueueEventNotifier notifier = this.highLowNotifier;
      this.highLowNotifier = new SingleQueueEventNotifier(messages[4]);
      com.calravik.connector.core.collections.d listeners = notifier.getListenerList();
      int index = 0;
      int size = listeners.size();
      while (index < size) {
        this.highLowNotifier.addListener(listeners.get(index));
        if (!stopEarly) {
          ++index;
          continue;
        }
        break;
      }
    }
    Task.runTask(this.highLowNotifier);
  }

  protected k createCurrencyPairCache() {
    return new e(this.getFacades());
  }

  @Override
  protected void onStop() {
    this.getFacades().getQuotesFacade().removeQuoteListener(this);
    this.quoteLoggerNotifier.scheduleStop();
    this.highLowNotifier.scheduleStop();
    this.stopCache();
  }

  @Override
  protected void onSuspend() {
    this.stopCache();
  }

  private void stopCache() {
    boolean stopEarly = breakAfterFirst;
    for (CurrencyPairListener pairListener : this.currencyPairListeners) {
      this.currencyPairStateCache.removeCurrencyPairListener(pairListener);
      if (!stopEarly) continue;
      break;
    }
    this.currencyPairStateCache.scheduleStop();
    this.getFacades().getQuotesFacade().removeQuoteListener(this);
  }

  @Override
  protected void onResume() {
    this.initCache();
  }

  private void initCache() {
    boolean stopEarly = breakAfterFirst;
    this.currencyPairStateCache = this.createCurrencyPairCache();
    for (CurrencyPairListener pairListener : this.currencyPairListeners) {
      this.currencyPairStateCache.addCurrencyPairListener(pairListener);
      if (!stopEarly) continue;
      break;
    }
    this.currencyPairStateCache.scheduleStart();
    this.lastMMQuotesCache = this.getFacades().getQuotesFacade().getLastMMQuotesCache();
    this.clientTierId = this.getFacades().getClientTierId();
    this.highLowCache.clear();
    for (IMMCurrencyPair currencyPair : this.getFacades().getMMakerFacade().getMMCurrencyPairsCache().getCurrencyPairsList()) {
      HighLowValues highLowValues;
      if (this.getFacades().isSessionInDealingDesk()) {
        highLowValues = this.lastMMQuotesCache.getMMHighLowValues(currencyPair.getId());
        if (stopEarly) {
          highLowValues = this.lastMMQuotesCache.getCTHighLowValues(this.clientTierId, currencyPair.getId());
        }
      } else {
        highLowValues = this.lastMMQuotesCache.getCTHighLowValues(this.clientTierId, currencyPair.getId());
      }
      if (highLowValues != null) {
        this.highLowCache.put(CurrencyPair.getInstance(currencyPair.getBaseCurrencyId(), currencyPair.getCounterCurrencyId()), highLowValues);
      }
      if (!stopEarly) continue;
      break;
    }
    this.getFacades().getQuotesFacade().addQuoteListener(this);
  }

  @Override
  public void dumpStatistics() {
    int total = 0;
    int lastRequest = 0;
    synchronized (this) {
      total = this.quoteReceivedTotal;
      lastRequest = this.quoteReceivedLastRequest;
      this.quoteReceivedLastRequest = 0;
    }
    if (this.infoEnabled()) {
      this.info(messages[10] + total + messages[9] + lastRequest + "");
    }
  }

  k getCurrencyPairCache() {
    return this.currencyPairStateCache;
  }

  @Override
  public Set<CurrencyPair> getCurrencyPairList() {
    this.checkIsAvailable();
    return this.currencyPairStateCache.getCurrencyPairList();
  }

  @Override
  public Comparator<CurrencyPair> getCurrencyPairComparator() {
    this.checkIsAvailable();
    return this.currencyPairStateCache.getDefaultComparator();
  }

  @Override
  public CurrencyPairState getCurrencyPairState(CurrencyPair pair)
      throws UnknownCurrencyPairException {
    this.checkIsAvailable();
    return this.currencyPairStateCache.getCurrencyPairState(pair);
  }

  public CurrencyPair getCurrencyPair(long id) {
    this.checkIsAvailable();
    return this.currencyPairStateCache.getCurrencyPair(id);
  }

  public long getCurrencyPairId(CurrencyPair currencyPair)
      throws UnknownCurrencyPairException {
    this.checkIsAvailable();
    return this.currencyPairStateCache.getCurrencyPairId(currencyPair);
  }

  @Override
  public void addQuoteListener(QuoteListener listener) {
    this.quoteListeners.add(Preconditions.checkNotNull(listener, messages[1]));
  }

  @Override
  public void removeQuoteListener(QuoteListener listener) {
    this.quoteListeners.remove(listener);
  }

  @Override
  public void addHighLowListener(HighLowListener listener) {
    this.highLowNotifier.addListener(Preconditions.checkNotNull(listener, messages[2]));
  }

  @Override
  public void removeHighLowListener(HighLowListener listener) {
    this.highLowNotifier.removeListener(listener);
  }

  @Override
  public void addCurencyPairListener(CurrencyPairListener listener) {
    this.currencyPairListeners.add(Preconditions.checkNotNull(listener, messages[11]));
    this.currencyPairStateCache.addCurrencyPairListener(Preconditions.checkNotNull(listener, messages[12]));
  }

  @Override
  public void removeCurencyPairListener(CurrencyPairListener listener) {
    this.currencyPairListeners.remove(listener);
    this.currencyPairStateCache.removeCurrencyPairListener(listener);
  }

  @Override
  public void onNewQuote(com.calravik.connector.core.facades.n inputQuoteEvent) {
    IQuote iQuote;
    CurrencyPair currencyPair;
    boolean stopEarly = breakAfterFirst;
    if (!this.isAvailable()) {
      return;
    }
    if ((currencyPair = this.currencyPairStateCache.getCurrencyPair(inputQuoteEvent.getCurrencyPairId())) == null) {
      return;
    }
    synchronized (this) {
      ++this.quoteReceivedTotal;
      ++this.quoteReceivedLastRequest;
    }
    boolean sessionInDealingDesk = this.getFacades().isSessionInDealingDesk();
    HighLowValues highLowValues = null;
    if (sessionInDealingDesk) {
      iQuote = this.lastMMQuotesCache.getLastMMQuote(inputQuoteEvent.getCurrencyPairId());
      highLowValues = this.lastMMQuotesCache.getMMHighLowValues(inputQuoteEvent.getCurrencyPairId());
    } else {
      iQuote = this.lastMMQuotesCache.getLastCTQuote(this.clientTierId, inputQuoteEvent.getCurrencyPairId());
      highLowValues = this.lastMMQuotesCache.getCTHighLowValues(this.clientTierId, inputQuoteEvent.getCurrencyPairId());
    }
    if (iQuote == null) {
      this.warn(messages[8]);
      return;
    }
    if (iQuote instanceof QuoteDebug) {
      ((QuoteDebug)iQuote).addDebugObject(messages[7]);
    }
    m quote = m.createQuoteEvent(iQuote, currencyPair);
    this.quoteLoggerNotifier.enqueueEvent(quote);
    for (QuoteListener quoteListener : this.quoteListeners) {
      try {
        quoteListener.onQuote(quote);
      }
      catch (Throwable e) {
        this.logger.error(messages[5], quoteListener, quote);
      }
      if (!stopEarly) continue;
      break;
    }
    if (highLowValues != null) {
      HighLowValues previous = this.highLowCache.get(currencyPair);
      if (previous == null) {
        // First values for this pair since the cache was filled.
        if (this.highLowCache.putIfAbsent(currencyPair, highLowValues) == null) {
          this.highLowNotifier.enqueueEvent(new j(currencyPair, highLowValues.getHighValue(), highLowValues.getLowValue()));
        }
      } else if (previous.getHighValue() != highLowValues.getHighValue() && previous.getLowValue() != highLowValues.getLowValue()) {
        if (this.highLowCache.replace(currencyPair, previous, highLowValues)) {
          this.highLowNotifier.enqueueEvent(new j(currencyPair, highLowValues.getHighValue(), highLowValues.getLowValue()));
        }
      } else if (previous.getHighValue() != highLowValues.getHighValue()) {
        if (this.highLowCache.replace(currencyPair, previous, highLowValues)) {
          this.highLowNotifier.enqueueEvent(new j(currencyPair, highLowValues.getHighValue(), Double.NaN));
        }
      } else if (previous.getLowValue() != highLowValues.getLowValue() && this.highLowCache.replace(currencyPair, previous, highLowValues)) {
        this.highLowNotifier.enqueueEvent(new j(currencyPair, Double.NaN, highLowValues.getLowValue()));
      }
    } else if (!sessionInDealingDesk) {
      this.warn(messages[6]);
    }
  }

  static QuoteLogger access$000(QuoteProviderImpl provider) {
    return provider.quoteLogger;
  }

  private static final String[] messages = new String[]{
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare("")),
      decode(QuoteProviderImpl.prepare(""))
  };

  // Single-character strings get their first character flipped before decoding.
  private static char[] prepare(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        char[] cArray = chars;
        cArray[0] = (char)(cArray[0] ^ 2);
      }
      return chars;
  }

  // XORs each character with a repeating five-value key.
  private static String decode(char[] chars) {
      int chrs[] = new int[]{19, 79, 108, 95, 2};
      int n = chars.length;
      for (int i = 0; i < n; ++i) {
          chars[i] = (char)(chars[i] ^ chrs[i % 5]);
      }
      return new String(chars).intern();
  }
}
