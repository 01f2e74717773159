/*
 * Wraps a CurrencyPairCache that scheduleStart creates, and limits what it exposes to a set of
 * pairs allowed for the business party. On start, the allowed set is fetched from a remote
 * CurrencyPairProvider by business party id. If that call throws UnknownEntityException or
 * RemoteException, the cache's whole pair list is used instead. Id lookups, the pair list and
 * state queries check this set, while the comparator and listener calls go straight to the cache.
 * scheduleStart must run before any other method, because both fields are null until then.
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

/**
 * Кеш всех валютных пар, торгуемых в данном соединении.
 */
class FilteredCurrencyPairSource implements CurrencyPairSource {

    private static final Logger logger = LoggerFactory.getLogger(FilteredCurrencyPairSource.class);
    private final Facades facades;
    private final TransportProxy transportProxy;
    /**
     * A new cache is created on every scheduleStart; the field is null before the first start.
     */
    private CurrencyPairCache currencyPairCache;
    /**
     * Holds the pairs allowed through the filter and is assigned during scheduleStart.
     */
    private Collection<CurrencyPair> filtered;

    public FilteredCurrencyPairSource(Facades facades, TransportProxy transportProxy) {
        this.facades = facades;
        this.transportProxy = transportProxy;
    }

    public long getCurrencyPairId(CurrencyPair cp) throws UnknownCurrencyPairException {
        if (filtered.contains(cp)) {
            return currencyPairCache.getCurrencyPairId(cp);
        } else {
            // A pair outside the filter is rejected even if the cache knows it.
            throw new UnknownCurrencyPairException(messages[3] + cp);
        }
    }

    public CurrencyPair getCurrencyPair(long id) {
        CurrencyPair cp = currencyPairCache.getCurrencyPair(id);
        // Hides a pair outside the filter by returning null instead.
        return filtered.contains(cp) ? cp : null;
    }

    public void scheduleStart() {
        currencyPairCache = new CurrencyPairCache(facades);
        currencyPairCache.scheduleStart();

        CurrencyPairProvider cpp = (CurrencyPairProvider) transportProxy.createRemoteObject(CurrencyPairProviderHome.class);
        // Stays empty if the remote call throws.
        List<IMMCurrencyPair> allCP = Collections.emptyList();

        final long bussinesPartyId = facades.getBusinessPartyId();

        try {
            allCP = cpp.getCurrencyPairList(bussinesPartyId);
        } catch (UnknownEntityException e) {
            logger.warn(messages[1], bussinesPartyId, e);
            // Falls back to every pair the cache holds instead of the party's list.
            filtered = currencyPairCache.getCurrencyPairList();
        } catch (RemoteException e) {
            logger.warn(messages[2], bussinesPartyId, e);
            filtered = currencyPairCache.getCurrencyPairList();
        }

        // The set is built from the remote list only when no fallback was assigned. Each
        // market-maker pair is mapped by its symbol through CurrencyPair.getInstance, and the
        // HashSet drops pairs that compare equal.
        if (filtered == null) {
            filtered = new HashSet<CurrencyPair>();

            for (IMMCurrencyPair lcp : allCP) {
                filtered.add(CurrencyPair.getInstance(lcp.getSymbol()));
            }
        }

        logger.info(messages[0]);
    }

    public void scheduleStop() {
        currencyPairCache.scheduleStop();
    }

    public Set<CurrencyPair> getCurrencyPairList() {
        final Set<CurrencyPair> allCP = currencyPairCache.getCurrencyPairList();
        // retainAll modifies the set returned by the cache, keeping only filtered pairs.
        allCP.retainAll(filtered);
        return allCP;
    }

    public Comparator<CurrencyPair> getDefaultComparator() {
        // The comparator is not filtered and orders pairs by the cache's rules.
        return currencyPairCache.getDefaultComparator();
    }

    public CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException {
        if (filtered.contains(cp)) {
            return currencyPairCache.getCurrencyPairState(cp);
        } else {
            throw new UnknownCurrencyPairException(messages[4] + cp);
        }
    }

    public void addCurrencyPairListener(CurrencyPairListener listener) {
        currencyPairCache.addCurrencyPairListener(listener);
    }

    public void removeCurrencyPairListener(CurrencyPairListener listener) {
        currencyPairCache.removeCurrencyPairListener(listener);
    }

    /**
     * Message texts by index: 0 is the start log line, 1 and 2 are the warnings for the two remote
     * failures, and 3 and 4 are prefixes for rejected pairs.
     */
    private static final String[] messages = new String[]{
            decode(prepareKey("")),
                    decode(prepareKey("")),
                    decode(prepareKey("")),
                    decode(prepareKey("")),
                    decode(prepareKey("")),
            }
            ;
    private static char[] prepareKey(String raw) {
        char[] i = raw.toCharArray();
        if (i.length < 2) {
            i[0] ^= 0x66;
        }
        return i;
    }
    /**
     * Uses the same in-place XOR scheme as CurrencyPairStateImpl, with its own five key values
     * cycled by index modulo 5.
     */
    private static String decode(char[] raw) {
        int id = raw.length;
        char[] ptr = raw;
        for (int i = 0; i < id; ++i) {
            int mod = i % 5;
            int c;
            switch(mod) {
                case 0: c = 0x6e; break;
                case 1: c = 0x75; break;
                case 2: c = 0x38; break;
                case 3: c = 0x25; break;
                default: c = 0x66;
            }
            int data = ptr[i] ^ c;
            ptr[i] = (char)data;
        }
        return new String(ptr).intern();
    }
}
