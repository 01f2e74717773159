/*
 * Keeps FX deal settings in a concurrent map keyed by account and currency pair, filled by direct
 * puts or by asking an IFxDealSettingsSupplier to reload one account or one MT id. A lookup by key
 * reloads the account first when a supplier is set and either the server environment is active or
 * the key is missing. A lookup by account reloads only when nothing is cached for it. Reloads
 * merge into the map and never drop entries.
 */
package fip.fxdeals.common;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import fip.base.common.AppDefiner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FxDealSettingsCache implements IFxDealSettingsCache {
	protected static final Logger logger = LoggerFactory.getLogger("FXDeals_FxDealSettingsCache");

	/**
	 * Always a ConcurrentHashMap owned by this instance; constructors copy any passed map, so
	 * later changes to the caller's map do not reach the cache.
	 */
	protected final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache;
	private IFxDealSettingsSupplier fxDealSettingsSupplier = null;

	public FxDealSettingsCache() {
		this.settingsCache = new ConcurrentHashMap<FxDealSettingKey, IFxDealSettingsRO>();
	}

	protected FxDealSettingsCache(final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache) {
		this.settingsCache = new ConcurrentHashMap<FxDealSettingKey, IFxDealSettingsRO>(settingsCache);
	}

	/**
	 * Used only for frozen copies; checkInitialParameters assigns the supplier, which may be null,
	 * with a warning.
	 */
	private FxDealSettingsCache(final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache, final IFxDealSettingsSupplier fxDealSettingsSupplier) {
		this.settingsCache = new ConcurrentHashMap<FxDealSettingKey, IFxDealSettingsRO>(settingsCache);
		checkInitialParameters(settingsCache, fxDealSettingsSupplier);
	}

	public IFxDealSettingsSupplier getFxDealSettingsSupplier() {
		return fxDealSettingsSupplier;
	}

	/**
	 * A null argument is ignored with a warning, so a supplier that is already set cannot be
	 * cleared here.
	 */
	public void setFxDealSettingsSupplier(final IFxDealSettingsSupplier fxDealSettingsSupplier) {
		if (fxDealSettingsSupplier != null) {
			this.fxDealSettingsSupplier = fxDealSettingsSupplier;
		} else {
			logger.warn("setFxDealSettingsSupplier(fxDealSettingsSupplier={})", fxDealSettingsSupplier);
		}
	}

	public void addFxDealSettings(final long accountId, final long currencyPairId, final IFxDealSettingsRO settings) {
		settingsCache.put(FxDealSettings.getKey(accountId, currencyPairId), settings);
	}

	public void put(final FxDealSettingKey key, final IFxDealSettingsRO settings) {
		settingsCache.put(key, settings);
	}

	/* (non-Javadoc)
	 * @see fip.fxdeals.common.IFxDealSettingsCache#get(long, long)
	 */
	@Override
	public IFxDealSettingsRO get(final long accountId, final long currencyPairId) {
		final FxDealSettingKey key = FxDealSettings.getKey(accountId, currencyPairId);
		try {
			// In the server environment every lookup reloads the whole account; elsewhere only a
			// miss does. A failed reload is logged and the cached value, possibly absent, is still
			// returned, so callers must handle null.
			if (fxDealSettingsSupplier != null && (AppDefiner.isServerEnvironment() || !settingsCache.containsKey(key))) {
				reload(accountId);
			}
		} catch (Exception e) {
			logger.error("get(accId={} cpId={}) [key={}]", accountId, currencyPairId, key, e);
		}
		return settingsCache.get(key);
	}

	/* (non-Javadoc)
	 * @see fip.fxdeals.common.IFxDealSettingsCache#get(long)
	 */
	@Override
	public Map<FxDealSettingKey, IFxDealSettingsRO> get(final long accountId) {
		// Maps.filterKeys is a live view; copying it into a HashMap fixes the result against later
		// puts.
		final Map<FxDealSettingKey, IFxDealSettingsRO> result = new HashMap<FxDealSettingKey, IFxDealSettingsRO>(
				// FIXME/SERVER: opt? lock
				Maps.filterKeys(settingsCache, new Predicate<FxDealSettingKey>() {
					@Override
					public boolean apply(final FxDealSettingKey input) {
						return FxDealSettings.isKeyOfAccount(input, accountId);
					}
				}));
		if (result.isEmpty()) { // nothing cached for the account, so reload
			return reload(accountId);
		}
		return result;
	}

	/**
	 * Any exception from the supplier, including the one raised when none is set, is logged and
	 * null is returned, which get(long) passes on as is.
	 */
	@Override
	public Map<FxDealSettingKey, IFxDealSettingsRO> reload(final long accountId) {
		Map<FxDealSettingKey, IFxDealSettingsRO> resultHash = null;
		try {
			resultHash = fxDealSettingsSupplier.reloadFxDealSettingsByAccountId(accountId);
			put(resultHash);
		} catch (Exception e) {
			logger.error("reloadFxDealSettingsFromDB(accId={})", accountId, e);
		}
		return resultHash;
	}
	
	@Override
	public Map<FxDealSettingKey, IFxDealSettingsRO> reloadForMtId(final long mtId) {
		Map<FxDealSettingKey, IFxDealSettingsRO> resultHash = null;
		try {
			resultHash = fxDealSettingsSupplier.reloadFxDealSettingsByMTId(mtId);
			put(resultHash);
		} catch (Exception e) {
			logger.error("reloadFxDealSettingsFromDB(mtId={})", mtId, e);
		}
		return resultHash;
	}
	
	/**
	 * putAll overwrites keys in the result but keeps keys the supplier no longer returns; null or
	 * empty results leave the map untouched.
	 */
	public void put(Map<FxDealSettingKey, IFxDealSettingsRO> resultHash) {
		if (resultHash != null && !resultHash.isEmpty()) {
			settingsCache.putAll(resultHash);
		}
	}
	
	public void removeFxDealSettings(final long accountId, final long currencyPairId) {
		settingsCache.remove(FxDealSettings.getKey(accountId, currencyPairId));
	}
	
	private Map<FxDealSettingKey, IFxDealSettingsRO> getClonedSettingsCache(final long accountId){
		Map<FxDealSettingKey, IFxDealSettingsRO> hashMap = new ConcurrentHashMap<FxDealSettingKey, IFxDealSettingsRO>();
		synchronized (settingsCache) { // FIXME:SERVER: optimize!
			for (FxDealSettingKey key : settingsCache.keySet()) {
				IFxDealSettingsRO settings = settingsCache.get(key);
				if(settings != null && FxDealSettings.isKeyOfAccount(key, accountId)){
					// Each value is cast to FxDealSettings, so another IFxDealSettingsRO
					// implementation fails here; Object.clone leaves the FxDealCommission shared
					// with the original.
					hashMap.put(key, FxDealSettings.class.cast(settings).clone());
				}
			}
		}
		return hashMap;
	}
	
	/**
	 * The copy keeps the supplier, so its get methods can still reload into the copy.
	 */
	@Override
	public IFxDealSettingsCache getInstanceWithFrozenFxDealSettings(final long accountId) {
		return new FxDealSettingsCache(getClonedSettingsCache(accountId), fxDealSettingsSupplier);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString())
			.append(" [settingsCache=").append(settingsCache).append(" fxDealSettingsSupplier=").append(fxDealSettingsSupplier).append(']');
		return sb.toString();
	}

	private void checkInitialParameters(final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache, final IFxDealSettingsSupplier fxDealSettingsSupplier) {
		if (settingsCache == null) {
			logger.warn("<init>(settingsCache={}...)", settingsCache);
		}
		this.fxDealSettingsSupplier = fxDealSettingsSupplier;
		if (fxDealSettingsSupplier == null) {
			logger.warn("<init>(...fxDealSettingsSupplier={})", fxDealSettingsSupplier);
		}
	}

}
