/*
 * Callback taking a client id and a raw, untyped HashMap of settings.
 */
package com.calravik.connector.core.facades;

import java.util.HashMap;

public interface IFXDealSettingsCacheUpdater {
    public void updateFXDealSettingsCache(long clientId, HashMap fxDealSettingsCache);
}
