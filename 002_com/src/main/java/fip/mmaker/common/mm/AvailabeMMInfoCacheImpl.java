/*
 * Caches availability entries grouped by market maker and currency pair, plus one quote generation
 * strategy per such pair. Both maps use the text "mmId|cpId" as key (market maker 12 and pair 5
 * give "12|5"). Inside each group, entries are keyed by available market maker id. update and
 * updateQuoteGenerationStrategy add or replace entries and never remove any.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailabeMMInfoCacheImpl implements IAvailableMMInfoCache, Serializable {
    private static final long serialVersionUID = -2034622345435399304L;

    /**
     * Inner keys are boxed Long available market maker ids; getAvailableMMInfo boxes its long
     * argument the same way, so its lookups match.
     */
    private Map<Object, Map<Object, AvailableMMInfo>> availableMMInfoMap = new HashMap<Object, Map<Object, AvailableMMInfo>>();
    private Map<String, QuoteGenerationStrategy> quoteGenerationStrategyMap = new HashMap<String, QuoteGenerationStrategy>();

    public AvailabeMMInfoCacheImpl(List<AvailableMMInfo> availableMMInfos, List<QuoteGenerationStrategy> quoteGenerationStrategies) {
        update(availableMMInfos);
        updateQuoteGenerationStrategy(quoteGenerationStrategies);
    }

    /**
     * Updates cached AvailableMMInfo information
     */
    public void update(List<AvailableMMInfo> availableMMInfos) {
        for (AvailableMMInfo mmInfo : availableMMInfos) {
            Map<Object, AvailableMMInfo> mmcpMap = getMMCPInfoMap(mmInfo.getMMId(), mmInfo.getCurrencyPairId());
            // A later entry with the same market maker, pair and available market maker id
            // replaces the earlier one.
            mmcpMap.put(mmInfo.getAvailableMMId(), mmInfo);
        }
    }

    /**
     * Updates cached QuoteGenerationStrategy information
     */
    public void updateQuoteGenerationStrategy(List<QuoteGenerationStrategy> quoteGenerationStrategies) {
        for (QuoteGenerationStrategy quoteGenerationStrategy : quoteGenerationStrategies) {
            // Uses the same "mmId|cpId" text form as getQuoteGenerationStrategy, so a strategy is
            // found when its ids print the same as the longs passed there.
            String key = quoteGenerationStrategy.getMmId() + "|" + quoteGenerationStrategy.getCpId();
            this.quoteGenerationStrategyMap.put(key, quoteGenerationStrategy);
        }
    }

    public QuoteGenerationStrategy getQuoteGenerationStrategy(long mmId, long cpId) {
        String key = mmId + "|" + cpId;
        return quoteGenerationStrategyMap.get(key);
    }

    public List<AvailableMMInfo> getAvailableMMInfoList(long mmId, long cpId) {
        Map<Object, AvailableMMInfo> mmcpMap = getMMCPInfoMap(mmId, cpId);
        // Returns a new list in the inner HashMap's unspecified order; a pair never seen gives an
        // empty list.
        return new ArrayList<AvailableMMInfo>(mmcpMap.values());
    }

    public List<AvailableMMInfo> getAvailableMMInfoListByAvailableMmIdCpId(long availableMMId, long cpId) {
        List<AvailableMMInfo> result = new ArrayList<AvailableMMInfo>();
        // Scans every group, so the cost grows with the total number of cached entries.
        for (Map<Object, AvailableMMInfo> objectAvailableMMInfoMap : availableMMInfoMap.values()) {
            for (AvailableMMInfo availableMMInfo : objectAvailableMMInfoMap.values()) {
                if (availableMMInfo.getAvailableMMId() == availableMMId &&
                        availableMMInfo.getCurrencyPairId() == cpId)
                    result.add(availableMMInfo);
            }
        }
        return result;

    }

    public AvailableMMInfo[] getAvailableMMInfoArray(long mmId, long cpId) {
        List<AvailableMMInfo> list = getAvailableMMInfoList(mmId, cpId);
        return list.toArray(new AvailableMMInfo[list.size()]);
    }

    public AvailableMMInfo getAvailableMMInfo(long mmId, long cpId, long availableMMId) {
        Map<Object, AvailableMMInfo> mmcpMap = getMMCPInfoMap(mmId, cpId);
        return mmcpMap.get(availableMMId);
    }

    private Map<Object, AvailableMMInfo> getMMCPInfoMap(long mmId, long cpId) {
        // On a miss, an empty group is created and stored, so even read-only calls for unknown
        // pairs add entries to the outer map.
        Object key = mmId + "|" + cpId;
        Map<Object, AvailableMMInfo> result = availableMMInfoMap.get(key);
        if (result == null) {
            result = new HashMap<Object, AvailableMMInfo>();
            availableMMInfoMap.put(key, result);
        }
        return result;
    }
}
