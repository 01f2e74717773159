/*
 * Keeps trade mode settings in memory, grouped first by a market maker and currency pair key and
 * then by client tier id. The constructor and update() feed parameter lists into the same merge
 * step. Lookups by client tier read the nested maps directly. Lookups by market taker first
 * resolve the taker's client tier through the cache supplied to init(), so init() must run before
 * those calls. Reading an unknown market maker and pair still creates and stores an empty inner
 * map for it.
 */
package fip.mmaker.common.trademode;

import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The cache of trading modes.<br/><br/>
 * In memory implementation of the {@code ITradeModeCache} interface.
 *
 */
public class TradeModeCacheImpl implements ITradeModeCache, Serializable {

    private static final long serialVersionUID = 733389492452712101L;
    private static final Logger logger = LoggerFactory.getLogger("TradeModeCache");

    /**
     * Outer key is the text "mmId|cpId". The inner map goes from client tier id to that tier's
     * parameters.
     */
    private Map<String, Map<Long, TradeModeParam>> tradeModeMap = new HashMap<String, Map<Long, TradeModeParam>>();
    private IClientTierCache clientTierCache;

    public TradeModeCacheImpl(List<TradeModeParam> params) {
        updateImpl(params);
    }

    public void init(IClientTierCache clientTierCache) {
        this.clientTierCache = clientTierCache;
    }

    /**
     * Merges rather than replaces. Entries are added or overwritten by client tier, and tiers
     * missing from the list keep their earlier values.
     */
    public void update(List<TradeModeParam> rateControlParams) {
        updateImpl(rateControlParams);
    }

    /**
     * A later parameter with the same market maker, pair and client tier overwrites an earlier
     * one, even within a single list, so the last one wins.
     */
    private void updateImpl(List<TradeModeParam> rateControlParams) {
        for (TradeModeParam params : rateControlParams)
            getMMCPInfoMap(params.getMarketMakerId(), params.getCurrencyPairId())
                .put(params.getClientTierId(), params);
    }

    @Override
    public TradeModeParam getMTTradeModeParams(long marketTakerId, long currencyPairId, long marketMakerId) {
        // Without init() there is no way to map a taker to a tier, so the lookup logs an error and
        // returns null.
        if (clientTierCache != null) {
            IClientTier clientTier = clientTierCache.getClientTier(marketTakerId, marketMakerId);
            return getCTTradeModeParams(clientTier.getId(), currencyPairId, marketMakerId);
        } else {
            logger.error("TradeModeCache was not initialized properly.");
            return null;
        }
    }

    @Override
    public TradeModeParam getCTTradeModeParams(long clientTierId, long currencyPairId, long marketMakerId) {
        // Returns null when the tier has no entry. The empty inner map created for an unseen pair
        // is kept afterwards.
        return getMMCPInfoMap(marketMakerId, currencyPairId).get(clientTierId);
    }

    @Override
    public List<TradeModeParam> getTradeModeParamsList(long marketMakerId, long currencyPairId) {
        // Copies the values into a new list, so the caller's list is detached from the cache maps.
        return new ArrayList<TradeModeParam>(getMMCPInfoMap(marketMakerId, currencyPairId).values());
    }

    public List<TradeModeParam> getTradeModeParamsList() {
        LinkedList<TradeModeParam> result = new LinkedList<TradeModeParam>();
        for (Map<Long, TradeModeParam> map : tradeModeMap.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    /**
     * Scans every market maker and pair group and collects that tier's entry from each. Groups
     * without the tier add nothing, so the result may be empty.
     */
    public List<TradeModeParam> getTradeModeParamsList(long clientTierId) {
        LinkedList<TradeModeParam> result = new LinkedList<TradeModeParam>();
        for (Map<Long, TradeModeParam> map : tradeModeMap.values()) {
            TradeModeParam tradeModeParam = map.get(clientTierId);
            if (tradeModeParam != null) {
                result.add(tradeModeParam);
            }
        }
        return result;
    }

    /**
     * Builds the composite key by concatenation, for example mmId 5 and cpId 12 give "5|12". It
     * creates and registers an empty map on a miss, so callers never receive null.
     */
    private Map<Long, TradeModeParam> getMMCPInfoMap(long mmId, long cpId) {
        String key = mmId + "|" + cpId;
        Map<Long, TradeModeParam> result = (Map<Long, TradeModeParam>) tradeModeMap.get(key);
        if (result == null) {
            result = new HashMap<Long, TradeModeParam>();
            tradeModeMap.put(key, result);
        }
        return result;
    }
}
