/*
 * Declares what the view layer needs from a currency pair provider: mapping pairs to numeric ids
 * and back, the pair set with each pair's state and a default order, listener registration, and
 * scheduling of start and stop.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;

import java.util.Comparator;
import java.util.Set;

/**
 * Источник валютных пар.
 */
interface CurrencyPairSource {

    /**
     * Throws UnknownCurrencyPairException for a pair this source does not serve.
     */
    long getCurrencyPairId(CurrencyPair cp) throws UnknownCurrencyPairException;

    /**
     * The filtered implementation returns null for a pair outside its filter.
     */
    CurrencyPair getCurrencyPair(long id);

    void scheduleStart();

    void scheduleStop();

    Set<CurrencyPair> getCurrencyPairList();

    Comparator<CurrencyPair> getDefaultComparator();

    CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException;

    void addCurrencyPairListener(CurrencyPairListener listener);

    void removeCurrencyPairListener(CurrencyPairListener listener);
}
