/*
 * Settings lookups, keyed by account and currency pair or by account alone. The @Nullable
 * annotations allow a get or reload to return null; reloads can also be triggered by MT id.
 */
package fip.fxdeals.common;

import java.util.Map;

import javax.annotation.Nullable;

public interface IFxDealSettingsCache {
	@Nullable
    IFxDealSettingsRO get(long accountId, long currencyPairId);

	@Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> get(long accountId);

	@Deprecated
    IFxDealSettingsCache getInstanceWithFrozenFxDealSettings(long accountId);
	
	@Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> reload(long accountId);

	@Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> reloadForMtId(long mtId);
}
