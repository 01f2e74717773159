/*
 * Wraps a RateControlCacheImpl so that each overridden call, whether init, update or a lookup,
 * runs on the delegate under one private lock, serializing writers against readers. The superclass
 * part is built from an empty list, and the wrapped cache does the actual work.
 */
package com.calravik.connector.core.facades;

import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlParams;
import fip.mtmm.common.ct.IClientTierCache;

import java.util.Collections;
import java.util.List;

public class SyncRateControllerCache extends RateControlCacheImpl {

	private static final long serialVersionUID = 1L;

    /**
     * Holds the real rate control data; every overridden method here reaches it only while holding
     * lock.
     */
    private final RateControlCacheImpl delegate;
	/**
	 * A private object rather than this, so outside code that synchronizes on the cache can
	 * neither block these sections nor be blocked by them.
	 */
	private final Object lock = new Object();

	public SyncRateControllerCache(RateControlCacheImpl rateControlCache) {
	    super(Collections.<RateControlParams>emptyList());
	    this.delegate = rateControlCache;
	}

	@Override
	public void init(IClientTierCache ctCache) {
		synchronized (lock) {
	        delegate.init(ctCache);
		}
	}

	@Override
	public void update(List<RateControlParams> rateControlParamsList) {
		synchronized (lock) {
	        delegate.update(rateControlParamsList);
		}
	}

	@Override
	public RateControlParams getMTRateControlParams(long tradingSystemId, 
			long dealerTypeId, long currDdId) {
		synchronized (lock) {
	        return delegate.getMTRateControlParams(tradingSystemId, dealerTypeId, currDdId);
		}
	}

	@Override
	public RateControlParams getCTRateControlParams(long ddId,
			long currencyPairId, long tradingSystemId) {
		synchronized (lock) {
	        return delegate.getCTRateControlParams(ddId, currencyPairId, tradingSystemId);
		}
	}

	/**
	 * The delegate's list is returned as it is; the lock covers only the call, so reading the list
	 * afterwards happens outside it.
	 */
	@Override
	public List<RateControlParams> getRateControlParamsList(
			long tradingSystemId, long ddId) {
		synchronized (lock) {
	        return delegate.getRateControlParamsList(tradingSystemId, ddId);
		}
	}

	@Override
	public List<RateControlParams> getRateControlParamsList(long ddId) {
		synchronized (lock) {
	        return delegate.getRateControlParamsList(ddId);
		}
	}

	@Override
	public RateControlParams[] getRateControlParamsArray(long ddId,
			long currPairId) {
		synchronized (lock) {
	        return delegate.getRateControlParamsArray(ddId, currPairId);
		}
	}
}
