/*
 * Contract for refreshing the cached deal settings of one FX symbol id, given an untyped HashMap.
 */
package com.calravik.connector.core.facades;

import java.util.HashMap;

public interface FXDealSettingsCacheUpdater {
    void updateFXDealSettingsCache(long fxSymbolId, HashMap concurrencyMap);
}
