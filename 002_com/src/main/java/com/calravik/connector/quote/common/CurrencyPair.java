package com.calravik.connector.quote.common;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread safe immutable class CurrencyPair.
 * This class represents currency pair which has unique string identifier
 * and consists of two currency codes.
 */
public final class CurrencyPair {

    /**
     * This instance is never stored in CP_MAP, so getInstance never returns it. Its symbol
     * contains no '/'.
     */
    public static final CurrencyPair DUMMY = new CurrencyPair();

    /**
     * All access to this map is synchronized on the map itself. Because each symbol is cached
     * once, instances from getInstance can be compared with ==, since equals is not overridden.
     */
    private static final Map<String, CurrencyPair> CP_MAP = new HashMap<String, CurrencyPair>();

    private final String ebsSymbol;

    private CurrencyPair() {
        ebsSymbol = "DUMMY";
    }

    /**
     * Each currency must be non-null and must not contain '/'. Otherwise the symbol could not be
     * split back at its first '/'.
     */
    private CurrencyPair(String baseCcy, String counterCcy) {
        Preconditions.checkArgument(Preconditions.checkNotNull(baseCcy, " base currency should not be null")
                .contains("/") == false, "baseCcy does not contain /");
        Preconditions.checkArgument(Preconditions.checkNotNull(counterCcy, " counter currency should not be null")
                .contains("/") == false, "counterCcy does not contain /");
        ebsSymbol = baseCcy + '/' + counterCcy;
    }


    /**
     * Constructs and returns CurrencyPair instance.
     * this method constructs EBS symbol from specified currencies and returns
     * the cached instance for it, creating it if needed
     * @param baseCcy base currency identifier
     * @param counterCcy counter currency identifier
     * @return CurrencyPair instance
     */
    public  static CurrencyPair getInstance(String baseCcy, String counterCcy) {
        // The key is built before the constructor validates its arguments. An invalid pair
        // therefore throws on first use and is never cached.
        String ebsSymbol = baseCcy + '/' + counterCcy;
        // Lookup and insert happen under one lock, so concurrent callers get the same instance for
        // a given symbol.
        synchronized (CP_MAP) {
            CurrencyPair cp = CP_MAP.get(ebsSymbol);
            if (cp == null) {
                CP_MAP.put(ebsSymbol, cp = new CurrencyPair(baseCcy, counterCcy));
            }
            return cp;
        }
    }

    /**
     * Constructs and returns CurrencyPair instance from supplied ebsSymbol.
     * @param ebsSymbol
     * @return CurrencyPair instance
     */
    public static CurrencyPair getInstance(String ebsSymbol) {
        // The symbol is split at the first '/'. For example, "EUR/USD" gives base "EUR" and
        // counter "USD", while "A/B/C" gives counter "B/C", which the constructor rejects.
        int i = ebsSymbol.indexOf('/');
        Preconditions.checkArgument(i >= 0,"Invalid EBS symbol:%s ", ebsSymbol);
        String baseCcy = ebsSymbol.substring(0, i);
        String counterCcy = ebsSymbol.substring(i + 1);
        return getInstance(baseCcy, counterCcy);
    }

    /**
     * @return EBS symbol in following format: base currency + '/' + counter currency.
     */
    public String getEbsSymbol() {
        return ebsSymbol;
    }

    public String toString() {
        return ebsSymbol;
    }

}
