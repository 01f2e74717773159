/*
 * Routes currency-pair lookups to one pair cache per market maker, keyed by market maker id. The
 * constructor indexes the given caches, and each query method finds the right cache through
 * getMMCurrencyPairsCache and forwards the call to it. The long-keyed map is transient, so custom
 * serialization carries it through the deprecated legacy field.
 */
package fip.mmaker.common.cp;

import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.LongObjectOpenHashMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.connector.core.collections.LongHashMap;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CurrencyPairCache implements ICurrencyPairsCache, Serializable {
    private static final long serialVersionUID = -2034624645683399304L;
    /**
     * just for backwards compatibility for deserializing
     */
    @Deprecated
    private LongHashMap<IMMCurrencyPairsCache> mmCurrencyPairCaches;
    /**
     * Deserialization does not run this initializer on a transient field, so readObject must
     * assign the map or every later lookup would hit null.
     */
    private transient LongObjectMap<IMMCurrencyPairsCache> immCurrencyPairsCache = new LongObjectOpenHashMap<IMMCurrencyPairsCache>();

    /**
     * If two caches share a market maker id, only the last one is kept; a null list or a null
     * element throws NullPointerException.
     */
    public CurrencyPairCache(List<IMMCurrencyPairsCache> mmCurrencyPairCaches) {
        for (IMMCurrencyPairsCache mmCPCache : mmCurrencyPairCaches) {
            this.immCurrencyPairsCache.put(mmCPCache.getMarketMakerId(), mmCPCache);
        }
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(long marketMakerId, String firstCurrencyId, String secondCurrencyId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(firstCurrencyId, secondCurrencyId);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(long marketMakerId, String symbol) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(symbol);
    }

    @Override
    public IMMCurrencyPair getCurrencyPair(long marketMakerId, long currencyPairId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(currencyPairId);
    }

    @Override
    public List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPairsList();
    }

    @Override
    public IMMCurrencyPair[] getCurrencyPairsArray(long marketMakerId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPairsArray();
    }

    /**
     * Guava's checkNotNull throws NullPointerException with a formatted message when no cache is
     * stored (id 7 gives "No cpCache found for mmId=7"), so each lookup above fails at once
     * instead of returning null.
     */
    public IMMCurrencyPairsCache getMMCurrencyPairsCache(long marketMakerId) {
        return Preconditions.checkNotNull(immCurrencyPairsCache.get(marketMakerId), "No cpCache found for mmId=%s", marketMakerId);
    }

    /**
     * When the legacy field is empty, it is filled from the transient map only for
     * defaultWriteObject and then cleared, so the object is left unchanged and the stream holds
     * the map in legacy form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        if (mmCurrencyPairCaches == null) {
            mmCurrencyPairCaches = LongCollectionUtil.oldLongHashMap(immCurrencyPairsCache);
            out.defaultWriteObject();
            mmCurrencyPairCaches = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.<IMMCurrencyPairsCache>newHashMap(immCurrencyPairsCache));
        }
    }

    @SuppressWarnings({"unchecked"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (mmCurrencyPairCaches != null) {
            immCurrencyPairsCache = LongCollectionUtil.newOpenHashMap(mmCurrencyPairCaches);
            mmCurrencyPairCaches = null;
        } else {
            immCurrencyPairsCache = LongCollectionUtil.newOpenHashMap((Map)in.readObject());
        }
    }
}
