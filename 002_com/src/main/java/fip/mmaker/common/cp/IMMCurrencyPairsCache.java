/*
 * Currency-pair lookups within a single market maker, whose id getMarketMakerId reports; pairs are
 * found by symbol, alias, currency ids or numeric id, or listed.
 */
package fip.mmaker.common.cp;

import java.util.List;

public interface IMMCurrencyPairsCache {
    long getMarketMakerId();
    IMMCurrencyPair getCurrencyPair(String symbol);
    IMMCurrencyPair getCurrencyPairByAlias(String alias);
    IMMCurrencyPair getCurrencyPair(String firstCurrencyId, String secondCurrencyId);
    IMMCurrencyPair getCurrencyPair(long currencyPairId);
    List<IMMCurrencyPair> getCurrencyPairsList();
    IMMCurrencyPair[] getCurrencyPairsArray();
}
