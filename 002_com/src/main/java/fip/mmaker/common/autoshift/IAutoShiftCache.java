/*
 * Declares read access to cached auto-shift params by key, by market maker, or as per-desk
 * enablement.
 */
package fip.mmaker.common.autoshift;

import java.util.List;

public interface IAutoShiftCache {

    AutoShiftParam getAutoShiftParam(long dealingDeskId, long currencyPairId);
    List<AutoShiftParam> getAutoShiftParamList( long marketMakerId);
    AutoShiftParam[] getAutoShiftParamArray(long marketMakerId);

    boolean isAutoShiftEnabled(long dealingDeskId);
}
