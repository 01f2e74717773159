/*
 * Read access to currency pairs per market maker: each method takes the market maker id, then
 * finds one pair by symbol, currency ids or pair id, or lists them all.
 */
package fip.mmaker.common.cp;

import java.util.List;

public interface ICurrencyPairsCache {
    IMMCurrencyPair getCurrencyPair(long marketMakerId, String symbol);

    IMMCurrencyPair getCurrencyPair(long marketMakerId, String firstCurrencyId, String secondCurrencyId);

    IMMCurrencyPair getCurrencyPair(long marketMakerId, long currencyPairId);

    List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId);

    IMMCurrencyPair[] getCurrencyPairsArray(long marketMakerId);
}
