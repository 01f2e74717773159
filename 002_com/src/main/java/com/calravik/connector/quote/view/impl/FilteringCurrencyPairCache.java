/*
 * Wraps a CurrencyPairCache and hides every pair that is missing from an allowed set, which is
 * fetched at start from the remote CurrencyPairProvider for the session's business party.
 * scheduleStart must run before any other call, because it creates both the inner cache and the
 * allowed set. If the remote call fails, every pair the inner cache knows at start is allowed. Id
 * and state lookups check the allowed set first, while listener registration goes straight to the
 * inner cache.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Facades;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;
import com.calravik.core.UnknownEntityException;
import com.calravik.cpair.ejb.CurrencyPairProvider;
import com.calravik.cpair.ejb.CurrencyPairProviderHome;

import fip.mmaker.common.cp.IMMCurrencyPair;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FilteringCurrencyPairCache implements ICurrencyPairCache {

  private static final Logger          logger = LoggerFactory.getLogger(FilteringCurrencyPairCache.class);

  private final Facades                facades;
  private final TransportProxy         transportProxy;
  private CurrencyPairCache            currencyPairCache;
  private Collection<CurrencyPair>     filtered;

  public FilteringCurrencyPairCache(Facades facades, TransportProxy transportProxy) {
    this.facades = facades;
    this.transportProxy = transportProxy;
  }

  @Override
  public long getCurrencyPairId(CurrencyPair cp) throws UnknownCurrencyPairException {
    // Membership is checked before delegating, so a pair that the market-maker data knows but the
    // allowed set lacks is reported as unknown.
    if (!filtered.contains(cp)) {
      throw new UnknownCurrencyPairException("Unknown currency pair ... " + cp);
    }
    return currencyPairCache.getCurrencyPairId(cp);
  }

  @Override
  public CurrencyPair getCurrencyPair(long id) {
    // The inner lookup may still cache the pair in its own maps; only the returned value is
    // filtered.
    CurrencyPair currencyPair = currencyPairCache.getCurrencyPair(id);
    if (currencyPair != null && filtered.contains(currencyPair)) {
      return currencyPair;
    }
    return null;
  }

  @Override
  public void scheduleStart() {
    currencyPairCache = new CurrencyPairCache(facades);
    currencyPairCache.scheduleStart();

    CurrencyPairProvider remote = (CurrencyPairProvider) transportProxy.createRemoteObject(CurrencyPairProviderHome.class);
    // Stays empty unless the remote call succeeds; both catch branches fill filtered from the
    // inner cache instead, and the null check below uses that to tell the two cases apart.
    List<IMMCurrencyPair> acceptable = Collections.emptyList();
    long businessPartyId = facades.getBusinessPartyId();
    try {
      acceptable = remote.getCurrencyPairList(businessPartyId);
    } catch (UnknownEntityException e) {
      logger.warn("unknown entity!{} will use default params", businessPartyId, e);
      filtered = currencyPairCache.getCurrencyPairList();
    } catch (RemoteException e) {
      logger.warn("Can't get cpList for{} will use default params", businessPartyId, e);
      filtered = currencyPairCache.getCurrencyPairList();
    }
    if (filtered == null) {
      filtered = new HashSet<>();
      for (IMMCurrencyPair immCurrencyPair : acceptable) {
        // Allowed pairs are built from each remote pair's symbol, so matching relies on
        // CurrencyPair equality with the inner cache's instances; an empty remote list hides every
        // pair.
        filtered.add(CurrencyPair.getInstance(immCurrencyPair.getSymbol()));
      }
    }
    logger.info("FCPCache started");
  }

  @Override
  public void scheduleStop() {
    currencyPairCache.scheduleStop();

  }

  @Override
  public Set<CurrencyPair> getCurrencyPairList() {
    Set<CurrencyPair> currencyPairList = currencyPairCache.getCurrencyPairList();
    // retainAll changes only this call's copy, because the inner cache builds a new set each time,
    // and the result keeps its comparator ordering.
    currencyPairList.retainAll(filtered);
    return currencyPairList;

  }

  @Override
  public Comparator<CurrencyPair> getDefaultComparator() {
    return currencyPairCache.getDefaultComparator();
  }

  @Override
  public CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException {
    if (filtered.contains(cp)) {
      return currencyPairCache.getCurrencyPairState(cp);
    }
    throw new UnknownCurrencyPairException("Unknown currency pair " + cp);
  }

  @Override
  public void addCurrencyPairListener(CurrencyPairListener listener) {
    // Listeners are not filtered: they receive trade-mode changes for any pair that the inner
    // cache resolves.
    currencyPairCache.addCurrencyPairListener(listener);
  }

  @Override
  public void removeCurrencyPairListener(CurrencyPairListener listener) {
    currencyPairCache.removeCurrencyPairListener(listener);
  }

}
