/*
 * Declares the package's lookup between currency pairs and their numeric ids, along with pair
 * states, the set of known pairs, a default ordering, listener registration and start/stop
 * scheduling.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;

import java.util.Comparator;
import java.util.Set;

/**
 * Cache of currency pairs with their ids and states.
 */
interface ICurrencyPairCache {
    /**
     * Throws UnknownCurrencyPairException for a pair the cache does not know; the returned id is
     * the key used for every quote cache lookup.
     */
    long getCurrencyPairId(CurrencyPair cp) throws UnknownCurrencyPairException;

    CurrencyPair getCurrencyPair(long cpId);

    void scheduleStart();

    void scheduleStop();

    Set<CurrencyPair> getCurrencyPairList();

    // Provides comparator for the default ordering of currency pairs
    Comparator<CurrencyPair> getDefaultComparator();

    CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException;

    void addCurrencyPairListener(CurrencyPairListener listener);

    void removeCurrencyPairListener(CurrencyPairListener listener);
}
