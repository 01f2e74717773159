/*
 * Holds one market maker's currency pairs in three indexes (numeric id, symbol and alias) plus a
 * sorted read-only list. The constructor fills all of them from one list, and lookups only read
 * them. The transient id map is serialized through the deprecated legacy field, in the same way as
 * CurrencyPairCache.
 */
package fip.mmaker.common.cp;

import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.LongObjectOpenHashMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.connector.core.collections.LongHashMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMCurrencyPairsCache implements IMMCurrencyPairsCache, Serializable {
    private static final long serialVersionUID = -4393315988119966547L;
    private long marketMakerId;
    /**
     * just for backwards compatibility for deserializing
     */
    @Deprecated
    private LongHashMap<IMMCurrencyPair> mmCurrencyPairs;
    private Map<String, IMMCurrencyPair> symbolToCPMap = new HashMap<String, IMMCurrencyPair>();
    private Map<String, IMMCurrencyPair> aliasToCPMap = new HashMap<String, IMMCurrencyPair>();
    private List<IMMCurrencyPair> currencyPairsList;
    /**
     * Transient and not re-initialized on deserialization, so readObject rebuilds it; the symbol
     * map, alias map and list are written by defaultWriteObject.
     */
    private transient LongObjectMap<IMMCurrencyPair> immCurrencyPairs = new LongObjectOpenHashMap<IMMCurrencyPair>();

    /**
     * A repeated id, symbol or alias overwrites the earlier map entry, while the list keeps both
     * pairs. Collections.sort reorders the caller's list in place, and the unmodifiable wrapper is
     * a view of that same list.
     */
    public MMCurrencyPairsCache(long marketMakerId, List<IMMCurrencyPair> currencyPairsList) {
        this.marketMakerId = marketMakerId;
        for (IMMCurrencyPair cp : currencyPairsList) {
            this.immCurrencyPairs.put(cp.getId(), cp);
            this.symbolToCPMap.put(cp.getSymbol(), cp);
            this.aliasToCPMap.put(cp.getAlias(), cp);
        }
        Collections.sort(currencyPairsList);
        this.currencyPairsList = Collections.unmodifiableList(currencyPairsList);
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(String symbol) {
        return symbolToCPMap.get(symbol);
    }

    @Override
    public IMMCurrencyPair getCurrencyPairByAlias(String alias) {
        return aliasToCPMap.get(alias);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(String firstCurrencyId, String secondCurrencyId) {
        // Builds the symbol as first + "/" + second ("EUR" and "USD" give "EUR/USD"), so a pair is
        // found only if its symbol was stored in exactly that form.
        return getCurrencyPair(firstCurrencyId + "/" + secondCurrencyId);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(long currencyPairId) {
        return immCurrencyPairs.get(currencyPairId);
    }

    @Override
    public List<IMMCurrencyPair> getCurrencyPairsList() {
        return currencyPairsList;
    }

    @Override
    public IMMCurrencyPair[] getCurrencyPairsArray() {
        Collection<IMMCurrencyPair> ddcps = getCurrencyPairsList();
        // Makes a new array on each call, in the list's sorted order.
        return ddcps.toArray(new IMMCurrencyPair[ddcps.size()]);
    }

    /**
     * The legacy field is filled only around defaultWriteObject and cleared right after, so the
     * live object keeps it null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        if (mmCurrencyPairs == null) {
            mmCurrencyPairs = LongCollectionUtil.oldLongHashMap(immCurrencyPairs);
            out.defaultWriteObject();
            mmCurrencyPairs = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.newHashMap(immCurrencyPairs));
        }
    }

    @SuppressWarnings({"unchecked"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (mmCurrencyPairs != null) {
            immCurrencyPairs = LongCollectionUtil.newOpenHashMap(mmCurrencyPairs);
            mmCurrencyPairs = null;
        } else {
            immCurrencyPairs = LongCollectionUtil.newOpenHashMap((Map)in.readObject());
        }
    }
}
