/*
 * Routes each call by market maker id to one LastMMQuotesCacheImpl per market maker. These are
 * built at construction from the given LastQuotesData collection and share the supplier and both
 * caches. Calls for an unknown market maker do nothing and return false or null. Custom
 * serialization writes the map in an older map type while an hppc map is used in memory.
 */
package fip.quotes.common.quotecache;

import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.LongObjectOpenHashMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.connector.core.collections.LongHashMap;

import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.transformation.Transformation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;

public class LastQuotesCacheImpl implements ILastQuotesCache {
	// Legacy serialized form; only populated while writing or reading the object.
	@Deprecated
	private LongHashMap<LastMMQuotesCacheImpl> lastQuoteCaches;
	
	private transient LongObjectMap<LastMMQuotesCacheImpl> lastMmQuoteCaches = new LongObjectOpenHashMap<LastMMQuotesCacheImpl>();
	
	public LastQuotesCacheImpl(Collection<LastQuotesData> lastQuotesDataCollection, ASynchTransformationSupplier transformationSupplier, IClientTierCache clientTierCache, ICurrencyPairsCache currencyPairCache) {
		for(LastQuotesData aLastQuotesDataCollection: lastQuotesDataCollection) {
			// If two data objects carry the same market maker id, the later one replaces the
			// earlier in the map.
			LastMMQuotesCacheImpl mmQuotesCache = new LastMMQuotesCacheImpl(aLastQuotesDataCollection, transformationSupplier, clientTierCache, currencyPairCache);
			lastMmQuoteCaches.put(mmQuotesCache.getMarketMakerId(),mmQuotesCache);
		}
	}

	public boolean putMMQuote(IQuote mmQuote) {
		if(mmQuote == null)
			return false;
		boolean result = false;
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(mmQuote.getDealingDeskId());
		// Returns false when the market maker is unknown or the quote is not a Quote.
		if(mmQuote instanceof Quote && cache != null)
			result = cache.updateMMQuote((Quote)mmQuote);
		return result;
	}

	public void updateHighLowValues(long marketMakerId, long fxSessionId) {
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
		if(cache != null)
			cache.updateHighLowValues(fxSessionId);
	}

	public void updateTSet(long marketMakerId, long currencyPairId, long newTSetId, Transformation[] transformations) {
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
		if(cache != null)
			cache.updateTransformationSet(currencyPairId, newTSetId, transformations);
	}

	public IQuote getLastMMQuote(long marketMakerId, long currencyPairId) {
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
		if(cache != null)
			return cache.getLastMMQuote(currencyPairId);
		return null;
	}

	public IQuote getLastMTQuote(long marketMakerId, long marketTakerId, long currencyPairId) {
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
		if(cache != null) {
			assert cache.getMarketMakerId() == marketMakerId :" LastMMQuotesCacheImpl has " + cache.getMarketMakerId() +
			" but must have " + marketMakerId;
			return cache.getLastMTQuote(marketTakerId, currencyPairId);
		}
		return null;
	}

	public ICTQuote getLastCTQuote(long marketMakerId, long clientTierId, long currencyPairId) {
		LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
		if(cache != null)
			return cache.getLastCTQuote(clientTierId, currencyPairId);
		return null;
	}

	public LastMMQuotesCacheImpl getLastMMQuotesCache(long marketMakerId) {
		return lastMmQuoteCaches.get(marketMakerId);
	}

	@Deprecated
	public Collection<LastMMQuotesCacheImpl> getAllQuoteCaches() {
		// Exposes the per-market-maker caches as a Collection wrapper over the map's values.
		return LongCollectionUtil.wrap(lastMmQuoteCaches.values()); 
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
        // Normally the legacy field is null. It is then filled from the live map only long enough
        // for defaultWriteObject to write it, then cleared again. If it is already set, the live
        // map is written as an extra object after the default fields.
        if (lastQuoteCaches == null) {
        	lastQuoteCaches = LongCollectionUtil.oldLongHashMap(lastMmQuoteCaches);
            out.defaultWriteObject();
            lastQuoteCaches = null;
        } else {
        	out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.newHashMap(lastMmQuoteCaches));
        }
    }
 
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers of a transient field do not run during deserialization, so
        // lastMmQuoteCaches must be assigned here. It is built from the legacy field when present;
        // otherwise it is read from the extra object that follows.
        in.defaultReadObject();
        if (lastQuoteCaches != null) {
        	lastMmQuoteCaches = LongCollectionUtil.newOpenHashMap(lastQuoteCaches);
            lastQuoteCaches = null;
        } else {
        	lastMmQuoteCaches = LongCollectionUtil.newOpenHashMap((Map<Long, LastMMQuotesCacheImpl>) in.readObject());
        }
    }
}
