/*
 * Holds auto-shift parameters in memory, keyed by a market maker and currency pair key, and
 * auto-shift on/off flags keyed by dealing desk id. The constructor and later update calls merge
 * new entries into the two concurrent maps. Readers then query single params, whole lists or
 * per-desk enablement. Entries are added or replaced but never removed, so a value stays until the
 * same key arrives again.
 */
package fip.mmaker.common.autoshift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AutoShiftCacheImpl implements IAutoShiftCache, Serializable {
    private static final long serialVersionUID = -2034622345465399304L;
    /**
     * Keyed by AutoShiftPK built from the param's getMarketMakerId() and getCurrencyPairId().
     * ConcurrentHashMap lets update run while readers query.
     */
    private Map<AutoShiftPK, AutoShiftParam> autoShiftParamMap = new ConcurrentHashMap<>();

    /**
     * Keyed by AutoShiftEnabledInfo.getDealingDeskId(). A later info for the same desk overwrites
     * the earlier one.
     */
    private Map<Long, AutoShiftEnabledInfo> autoShiftEnabledInfoMap = new ConcurrentHashMap<>();

    /**
     * Constructor
     *
     * @param autoShiftParams - list of AutoShiftParam objects
     * @param autoShiftEnabledInfos - list of AutoShiftEnabledInfo objects
     */
    public AutoShiftCacheImpl(List<AutoShiftParam> autoShiftParams, List<AutoShiftEnabledInfo> autoShiftEnabledInfos) {
        update(autoShiftParams, autoShiftEnabledInfos);
    }

    /**
     * Merges rather than replaces. Null or empty lists are skipped, so a call such as update(null,
     * infos) leaves the params untouched.
     */
    public void update(List<AutoShiftParam> autoShiftParams, List<AutoShiftEnabledInfo> autoShiftEnabledInfos) {

        if (autoShiftParams != null && !autoShiftParams.isEmpty()) {
            for (AutoShiftParam param : autoShiftParams) {
                AutoShiftPK autoShiftPK = new AutoShiftPK(param.getMarketMakerId(), param.getCurrencyPairId());
                autoShiftParamMap.put(autoShiftPK, param);
            }
        }

        if (autoShiftEnabledInfos != null && !autoShiftEnabledInfos.isEmpty()) {
            for (AutoShiftEnabledInfo info : autoShiftEnabledInfos) {
                autoShiftEnabledInfoMap.put(info.getDealingDeskId(), info);
            }
        }

    }

    @Override
    public AutoShiftParam getAutoShiftParam(long ddId, long cpId) {
        // The dealing desk id fills the key's market maker slot. A lookup therefore finds only a
        // param whose getMarketMakerId() equals ddId and whose currency pair equals cpId, and it
        // returns null otherwise.
        AutoShiftPK autoShiftPK = new AutoShiftPK(ddId, cpId);
        return autoShiftParamMap.get(autoShiftPK);
    }

    @Override
    public boolean isAutoShiftEnabled(long ddId) {
        AutoShiftEnabledInfo info = autoShiftEnabledInfoMap.get(ddId);
        // An unknown desk counts as disabled: a missing entry returns false instead of throwing.
        return info != null && info.isAutoShiftEnabled();
    }

    @Override
    public List<AutoShiftParam> getAutoShiftParamList(long mmId) {
        // TODO filter by mm
        return new ArrayList<>(autoShiftParamMap.values());
    }

    @Override
    public AutoShiftParam[] getAutoShiftParamArray(long mmId) {
        // TODO filter by mm
        List<AutoShiftParam> list = getAutoShiftParamList(mmId);
        // The array is presized to the list length, so toArray fills it directly.
        return list.toArray(new AutoShiftParam[list.size()]);
    }

}
