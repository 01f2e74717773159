/*
 * Keeps the latest quotes, transformation sets and high/low values for one market maker in a
 * LastQuotesData, and guards each currency pair with its own lock object. Incoming quotes go
 * through updateMMQuote, which compares the quote's transformation set id with the stored one.
 * When the quote names a newer set, it fetches that set from the ASynchTransformationSupplier
 * outside the lock, then applies the set and the quote together. Readers take the same pair lock,
 * and market-taker lookups first resolve a client tier through the IClientTierCache. The
 * two-argument constructor installs caches that throw AssertionError, so methods that consult
 * those caches fail on such an instance.
 */
package fip.quotes.common.quotecache;

import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mtmm.common.ct.ClientTierPK;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.CTQuote;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.markup.CurrencyPairMarkup;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastMMQuotesCacheImpl implements ILastMMQuotesCache {
	/**
	 * Keyed by currency pair id and filled once in the constructor. Afterwards the map is only
	 * read, so lookups need no synchronization of their own.
	 */
	private final Map<Long,Object> monitors;
	private final LastQuotesData lastQuotesData;
	private final ASynchTransformationSupplier supplier;	
	private final IClientTierCache clientTierCache;
	private final ICurrencyPairsCache currencyPairCache;
	
	public LastMMQuotesCacheImpl(LastQuotesData lastQuotesData, ASynchTransformationSupplier supplier) {
		// Placeholder caches whose every method throws AssertionError, for instances that never
		// need static data, market-taker lookups or the full set list.
		this(lastQuotesData, supplier, new IClientTierCache() {

			@Override
			public IClientTier getClientTierById(long ctId) {
				throw new AssertionError("This method should newer be called");
			}

			@Override
			public IClientTier getClientTier(long mtId, long mmId) {
				throw new AssertionError("This method should newer be called");
			}

			@Override
			public long getClientTierId(long marketTakerId, long marketMakerId) {
				throw new AssertionError("This method should newer be called");
			}

			@Override
			public IClientTier[] getClientTiersArray(long marketMakerId) {
				throw new AssertionError("This method should newer be called");
			}

			@Override
			public List<IClientTier> getClientTiersList(long marketMakerId) {
				throw new AssertionError("This method should newer be called");
			}

			@Override
			public void invalidate(ClientTierPK key) {
				throw new AssertionError("This method should newer be called");
			}		
		}, new ICurrencyPairsCache() {			
			
			@Override
			public IMMCurrencyPair getCurrencyPair(long marketMakerId, String symbol) {
				throw new AssertionError("This method should newer be called");
			}
			
			@Override
			public IMMCurrencyPair getCurrencyPair(long marketMakerId, String firstCurrencyId, String secondCurrencyId) {
				throw new AssertionError("This method should newer be called");
			}
			
			@Override
			public IMMCurrencyPair getCurrencyPair(long marketMakerId, long currencyPairId) {
				throw new AssertionError("This method should newer be called");
			}
			
			@Override
			public List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId) {
				throw new AssertionError("This method should newer be called");
			}
			
			@Override
			public IMMCurrencyPair[] getCurrencyPairsArray(long marketMakerId) {
				throw new AssertionError("This method should newer be called");
			}
		});
	}
	
	public LastMMQuotesCacheImpl(LastQuotesData lastQuotesData,
			ASynchTransformationSupplier supplier, IClientTierCache clientTierCache, ICurrencyPairsCache currencyPairCache) {
		Preconditions.checkNotNull(lastQuotesData, "Reference to lastQuotesData object can not be null");
		Preconditions.checkNotNull(supplier, "Reference to Transformation Supplier can not be null");
		Preconditions.checkNotNull(clientTierCache, "Reference to Client Tier cache can not be null");
		this.supplier = supplier;	
		this.clientTierCache = clientTierCache;
		this.currencyPairCache = currencyPairCache;
		// Creates one lock object per currency pair known to lastQuotesData at construction. Pairs
		// added later fall back to the shared lock in getLock.
		monitors = new HashMap<Long, Object>(lastQuotesData.getCurrencyPairIds().length);
		this.lastQuotesData = lastQuotesData;
		for(long cp: lastQuotesData.getCurrencyPairIds())
			monitors.put(cp, new Object());
	}
	
	public long getMarketMakerId() {
		return lastQuotesData.getMarketMakerId();
	}

	public LastQuotesData getStaticData() {
		long marketMakerId = getMarketMakerId();
		// Builds a fresh snapshot from the current pair and tier lists, then copies each pair's
		// data under that pair's lock. Each pair is internally consistent, but different pairs may
		// be copied at different moments.
		LastQuotesData data = new LastQuotesData(marketMakerId, currencyPairCache.getCurrencyPairsList(marketMakerId), clientTierCache.getClientTiersList(marketMakerId));
		for(long currencyPairId: lastQuotesData.getCurrencyPairIds()) {
			synchronized(getLock(currencyPairId)) {
				lastQuotesData.cloneCurrencyPairData(currencyPairId, data);		
			}
		}
		return data;
	}

	public boolean updateMMQuote(Quote mmQuote) {
		// Returns true only when the quote was actually stored in the cache.
		boolean isQuoteCacheUpdated = false;
		assert mmQuote.getDealingDeskId() == lastQuotesData.getMarketMakerId():"Incorrect MM!";
		long currencyPairId = mmQuote.getCurrencyPairId();
		boolean unknownTransformationSet = false;
		synchronized(getLock(currencyPairId)) {
			long curTSetId = lastQuotesData.getTransformationSetId(mmQuote.getCurrencyPairId());
			long newTSetId = mmQuote.getTransformationSetId();
			// Three cases. An id of 0, or an id equal to the stored one, stores the quote unless
			// it is too late. A lower id is rejected: with the stored id at 7, a quote naming 5
			// returns false. A higher id (say 9) is flagged for fetching.
			if(newTSetId != 0 && curTSetId != newTSetId)
				if(newTSetId <= curTSetId)
					return false;
				else
					unknownTransformationSet = true;
			else if(!lastQuotesData.isQuoteTooLate(mmQuote)){
				lastQuotesData.updateMMQuote(mmQuote);
				isQuoteCacheUpdated = true;
			}
		}
		if (unknownTransformationSet) {
			// The supplier call runs outside the pair lock, so other threads reading or writing
			// this pair are not blocked while it runs. If it returns null, the quote is dropped
			// and false is returned.
			TSet tset = supplier.getTransformationSet(getMarketMakerId(), mmQuote.getTransformationSetId());
			if (tset != null) {
				synchronized(getLock(currencyPairId)) {
					// Lateness is checked again because another quote may have been stored while
					// the lock was released.
					if(!lastQuotesData.isQuoteTooLate(mmQuote)) {
						updateTransformationSetImpl(mmQuote.getCurrencyPairId(), mmQuote.getTransformationSetId(), tset.getTransformations());
						lastQuotesData.updateMMQuote(mmQuote);		
						isQuoteCacheUpdated = true;
					}
				}
			}		
		}
		return isQuoteCacheUpdated;
	}


	/**
	 * Returns the stored set when its id matches. Otherwise it loads the set from the supplier and
	 * installs it as the pair's current set without comparing ids. It returns null when the
	 * supplier has no such set.
	 */
	public TSet getTransformationSet(long currencyPairId, long transformationSetId) {
		TSet tset = null;
		synchronized (getLock(currencyPairId)) {
			if(lastQuotesData.getTransformationSetId(currencyPairId) == transformationSetId)
				tset = lastQuotesData.getTransformationSet(currencyPairId);		
		}
		if(tset == null) {
			tset = supplier.getTransformationSet(lastQuotesData.getMarketMakerId(), transformationSetId);
			if(tset == null)
				return null;
			assert tset.getCurrencyPairId() == currencyPairId :"Incorrect TSet loaded.";
			synchronized(getLock(currencyPairId)) {
				updateTransformationSetImpl(currencyPairId, transformationSetId, tset.getTransformations());
			}
		}
		return tset;
	}
	
	public boolean updateTransformationSet(long currencyPairId, long transformationSetId, Transformation[] transformations) {
		boolean isTSetUpdated = false;
		synchronized(getLock(currencyPairId)) {
			long currentTSetId = lastQuotesData.getTransformationSetId(currencyPairId);
			// Only a strictly newer id replaces the set. An equal id changes nothing. An older id
			// resets the stored id to Long.MIN_VALUE, so the next quote with any nonzero set id
			// counts as newer and triggers a fetch from the supplier.
			if(currentTSetId < transformationSetId) {
				updateTransformationSetImpl(currencyPairId, transformationSetId, transformations);
				isTSetUpdated = true;
			} else {
				if(currentTSetId > transformationSetId) {
					lastQuotesData.updateTransformationSet(currencyPairId, Long.MIN_VALUE);
				}
			}
		}
		return isTSetUpdated;
	}
	
	/**
	 * Callers must hold the pair lock. The set id is recorded first, and transformations belonging
	 * to other currency pairs are skipped.
	 */
	private void updateTransformationSetImpl(long currencyPairId, long transformationSetId, Transformation[] transformations ) {
		lastQuotesData.updateTransformationSet(currencyPairId, transformationSetId);
		for(Transformation transformation:transformations) {
			if(currencyPairId == transformation.getCurrencyPairId())
				lastQuotesData.updateTransformation(transformation);
		}
	}

	public void updateHighLowValues(long fxSessionId) {
		for(long currencyPairId: lastQuotesData.getCurrencyPairIds()) {
			synchronized(getLock(currencyPairId)) {
				lastQuotesData.updateHighLowValues(currencyPairId, fxSessionId);
			}
		}
	}

	public IQuote getLastMMQuote(long currencyPairId) {
		synchronized(getLock(currencyPairId)) {
			// A client tier id of 0 selects the market maker's own entry rather than a client
			// tier's.
			return lastQuotesData.getLastQuote(currencyPairId, 0);
		}		
	}

	
	// Unknown currency pairs share the monitors map itself as their lock.
	private Object getLock(long currencyPairId) {
		Object o = monitors.get(currencyPairId);
		return o != null? o: monitors;
	}
	
	public ICTQuote getLastCTQuote(long clientTierId, long currencyPairId) {
		ICTQuote quote;
		synchronized(getLock(currencyPairId)) {
			IQuote lastQuote = lastQuotesData.getLastQuote(currencyPairId, clientTierId);
			// The stored entry for a tier may already be a CTQuote. A plain Quote is wrapped into
			// one, carrying its own bid and ask and the requested tier id.
			if (lastQuote instanceof ICTQuote) {
				quote = (ICTQuote) lastQuote;
			} else if (lastQuote instanceof Quote) {
				quote = CTQuote.createCTQuote((Quote) lastQuote, clientTierId, new double[] {
							lastQuote.getBid(),
							lastQuote.getAsk()
						});
			} else {
				quote = null;
			}			
		}
		assert quote == null || quote.getClientTierId() == clientTierId :" quote: " +
		 quote + " has client tier id:" +
		 quote.getClientTierId() + " but must have " + clientTierId;
		assert quote == null || quote.getCurrencyPairId() == currencyPairId :" quote: " +
		 quote + " has currencyPairId:" +
		 quote.getCurrencyPairId() + " but must have " + currencyPairId;
		 
		return quote;
	}

	public ICTQuote getLastMTQuote(long marketTakerId, long currencyPairId) {
		// The market taker is mapped to its client tier for this market maker. If no tier is
		// found, the result is null.
		IClientTier clientTier = clientTierCache.getClientTier(marketTakerId, getMarketMakerId());
		ICTQuote quote = null;
		if (clientTier != null) {
			assert clientTier.getMarketMakerId() == getMarketMakerId() :" client tier has " + clientTier.getMarketMakerId() +
			 " market maker Id but must have " + getMarketMakerId();
			quote = getLastCTQuote(clientTier.getId(), currencyPairId);
		}
		return quote;
	}

	public HighLowValues getMMHighLowValues(long currencyPairId) {
		synchronized(getLock(currencyPairId)) {
			return lastQuotesData.getHighLow(currencyPairId, 0);
		}		
	}

	public HighLowValues getCTHighLowValues(long clientTierId, long currencyPairId) {
		synchronized(getLock(currencyPairId)) {
			return lastQuotesData.getHighLow(currencyPairId, clientTierId);
		}
	}

	public HighLowValues getMTHighLowValues(long marketTakerId, long currencyPairId) {
		IClientTier clientTier = clientTierCache.getClientTier(marketTakerId, getMarketMakerId());
		HighLowValues highLow = null;
		if (clientTier != null) {
			highLow = getCTHighLowValues(clientTier.getId(), currencyPairId);
		}
		return highLow;
	}

	public TSet getTransformationSet(long currencyPairId) {
		synchronized(getLock(currencyPairId)) {
			return lastQuotesData.getTransformationSet(currencyPairId);
		}
	}
	
	public Collection<TSet> getTransformationSet() {
		Collection<TSet> result = new ArrayList<TSet>();
		// Uses the pair list from the currency pair cache rather than the pairs held in
		// lastQuotesData, and takes each pair's lock separately.
		IMMCurrencyPair[] currencyPairsArray = currencyPairCache.getCurrencyPairsArray(getMarketMakerId());
		for (IMMCurrencyPair currencyPair : currencyPairsArray) {
			result.add(getTransformationSet(currencyPair.getId()));
		}
		return result;
	}

	public Transformation getTransformation(long currencyPairId, long clientTierId) {
		synchronized(getLock(currencyPairId)) {
			return lastQuotesData.getTransformation(currencyPairId, clientTierId);
		}
	}

	public Transformation getTransformation(long currencyPairId, long clientTierId, long transformationSetId) {
		// Goes through the loading lookup, so a set id not held in the cache is fetched from the
		// supplier and installed.
		TSet set = getTransformationSet(currencyPairId, transformationSetId);
		return set.getTransformation(clientTierId);
	}
	
	public void setMarkups(long clientTierId, Map<Long, CurrencyPairMarkup> markups) {
		// Markups are delegated without taking any pair lock.
		lastQuotesData.setMarkups(clientTierId, markups);
	}

	public Map<Long, Map<Long, CurrencyPairMarkup>> getCtierMarkup() {
		return lastQuotesData.getCtierMarkup();
	}
}
