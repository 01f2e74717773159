/*
 * Keeps rate control params in a two-level map: an outer string key built from market maker and
 * instrument ids, and an inner map keyed by client tier id. Both the constructor and update merge
 * a list into this map. For the same three ids, a later entry replaces an earlier one. Lookup by
 * market taker first resolves the taker's client tier through the cache passed to init, so init
 * must run before getMTRateControlParams gives results.
 */
package fip.mmaker.common.op;

import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс, являющийся реализацией кеша контрольных параметров публикации котировок для маркет-мейкеров. Параметры
 * хранятся по маркет-мейкеру и инструменту с разбивкой по классификациям клиентов.
 */
public class RateControlCacheImpl implements IRateControlCache, Serializable {

	private static final long serialVersionUID = -2063438275873459304L;

	private static final Logger logger = LoggerFactory
			.getLogger("RateControlCache");
	// Контрольные параметры публикации котировок.
	private Map<String, Map<Long, RateControlParams>> rateControlParamsMap = new HashMap<String, Map<Long, RateControlParams>>();

	// Кеш классификаций клиентов.
	private IClientTierCache clientTierCache;

	/**
	 * Конструктор.
	 * 
	 * @param params
	 *            Контрольные параметры публикации котировок.
	 */
	public RateControlCacheImpl(List<RateControlParams> params) {
		updateImpl(params);
	}

	/**
	 * Инициализация кеша.
	 * 
	 * @param clientTierCache
	 *            Кеш классификаций клиентов.
	 */
	public void init(IClientTierCache clientTierCache) {
		this.clientTierCache = clientTierCache;
	}

	/**
	 * Обновление контрольных параметров публикации котировок.
	 * 
	 * @param rateControlParams
	 *            Контрольные параметры публикации котировок.
	 */
	public void update(List<RateControlParams> rateControlParams) {
		updateImpl(rateControlParams);
	}

	/**
	 * Merges rather than replaces: keys absent from the list keep their old params. For example,
	 * an item with mm 5, pair 7 and tier 3 overwrites only the entry for tier 3 under "5|7".
	 */
	private void updateImpl(List<RateControlParams> rateControlParams) {
		for (RateControlParams params : rateControlParams) {
			getMMCPInfoMap(params.getMarketMakerId(), params.getCurrencyPairId()).put(params.getClientTierId(),
					params);
		}
	}

	@Override
	public RateControlParams getMTRateControlParams(long mtId, long cpId, long mmId) {
		RateControlParams result = null;
		// Поиск параметров публикации котировок для данного набора
		// идентификаторов:
		if (clientTierCache != null) {
			IClientTier clientTier = clientTierCache.getClientTier(mtId, mmId);
			result = getCTRateControlParams(clientTier.getId(), cpId, mmId);
		} else {
			// Without init, the method logs and returns null, the same result as a missing entry.
			logger.error("RateControlCache was not initialized properly.");
		}

		return result;
	}

	@Override
	public RateControlParams getCTRateControlParams(long ctId, long cpId, long mmId) {
		// A miss still leaves an empty inner map under the key, because getMMCPInfoMap creates
		// one, so the outer map grows with every new pair queried.
		return getMMCPInfoMap(mmId, cpId).get(ctId);
	}

	@Override
	public List<RateControlParams> getRateControlParamsList(long mmId, long cpId) {
		// Returns a new list, so callers can change it without touching the cache. It is empty
		// when nothing is stored for the pair.
		return new ArrayList<RateControlParams>(getMMCPInfoMap(mmId, cpId).values());
	}

	@Override
	public List<RateControlParams> getRateControlParamsList(long mmId) {
		throw new UnsupportedOperationException("RateControlCacheImpl.getRateControlParamsList() not implemented");
	}

	@Override
	public RateControlParams[] getRateControlParamsArray(long mmId, long cpId) {
		// Inherits the copy and the empty-when-missing behaviour of the list method, so this
		// returns an empty array rather than null.
		List<RateControlParams> list = getRateControlParamsList(mmId, cpId);
		return list.toArray(new RateControlParams[list.size()]);
	}

	private Map<Long, RateControlParams> getMMCPInfoMap(long mmId, long cpId) {
		// The separator keeps ids apart: mm 12 with pair 4 gives "12|4", which never equals "1|24"
		// from mm 1 with pair 24.
		String key = mmId + "|" + cpId;
		Map<Long, RateControlParams> result = rateControlParamsMap.get(key);
		if (result == null) {
			result = new HashMap<Long, RateControlParams>();
			rateControlParamsMap.put(key, result);
		}
		return result;
	}
}
