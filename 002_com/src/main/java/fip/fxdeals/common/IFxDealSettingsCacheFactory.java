/*
 * Hands out settings caches, either the default one or one chosen by an MT id string.
 */
package fip.fxdeals.common;

public interface IFxDealSettingsCacheFactory {
    IFxDealSettingsCache getFxDealSettingsCache();
    IFxDealSettingsCache getFxDealSettingsCache(String mtId);
}
