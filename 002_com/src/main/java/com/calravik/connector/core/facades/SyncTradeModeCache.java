/*
 * Wraps a TradeModeCacheImpl and forwards init, update and every trade mode lookup to it inside a
 * single private lock, so updates and reads never overlap. The superclass is built from an empty
 * list, so the data lives in the delegate only.
 */
package com.calravik.connector.core.facades;

import fip.mmaker.common.trademode.TradeModeCacheImpl;
import fip.mmaker.common.trademode.TradeModeParam;
import fip.mtmm.common.ct.IClientTierCache;

import java.util.Collections;
import java.util.List;

public class SyncTradeModeCache extends TradeModeCacheImpl {

    /**
     * Cache that holds the trade mode parameters; each overridden method here uses it only under
     * lock.
     */
    private final TradeModeCacheImpl delegate;
	/**
	 * Dedicated lock object, so synchronizing on the wrapper from outside does not interfere with
	 * these sections.
	 */
	private final Object lock = new Object();

	public SyncTradeModeCache(TradeModeCacheImpl tmParams) {
	    super(Collections.<TradeModeParam>emptyList());
	    this.delegate = tmParams;
	}

	@Override
	public void init(IClientTierCache ctCache) {
	    synchronized (lock) {
	    	delegate.init(ctCache);
	    }
    }

	@Override
	public void update(List<TradeModeParam> tmParamArray) {
	    synchronized (lock) {
	    	delegate.update(tmParamArray);
	    }
    }

	@Override
	public TradeModeParam getMTTradeModeParams(long searchInstrumentId, long searchSubTypeId, long ddId) {
		synchronized (lock) {
	        return delegate.getMTTradeModeParams(searchInstrumentId, searchSubTypeId, ddId);
		}
	}

	@Override
	public TradeModeParam getCTTradeModeParams(long searchCurrencyId, long searchSubTypeId, long ddId) {
		synchronized (lock) {
	        return delegate.getCTTradeModeParams(searchCurrencyId, searchSubTypeId, ddId);
		}
    }

	@Override
	public List<TradeModeParam> getTradeModeParamsList(long searchInstrumentId, long searchSubTypeId) {
	    // Lists come straight from the delegate, and the lock is released on return, so iterating
	    // them later is not guarded.
	    synchronized (lock) {
	    	return delegate.getTradeModeParamsList(searchInstrumentId, searchSubTypeId);
	    }
    }

	@Override
	public List<TradeModeParam> getTradeModeParamsList() {
	    synchronized (lock) {
	    	return delegate.getTradeModeParamsList();
	    }
    }

	@Override
	public List<TradeModeParam> getTradeModeParamsList(long searchInstrumentId) {
	    synchronized (lock) {
	    	return delegate.getTradeModeParamsList(searchInstrumentId);
	    }
    }
}
