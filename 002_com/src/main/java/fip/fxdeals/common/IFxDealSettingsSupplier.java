/*
 * Loads maps of settings keyed by FxDealSettingKey, either fetched for an account or reloaded by
 * account or by MT id. Every method can fail with AccountNotFoundException or java.rmi's
 * RemoteException, so callers must handle remote-call failures.
 */
package fip.fxdeals.common;

import fip.accounts.common.exceptions.AccountNotFoundException;

import java.rmi.RemoteException;
import java.util.Map;

public interface IFxDealSettingsSupplier {
    Map<FxDealSettingKey,IFxDealSettingsRO> getFxDealSettingsByAccountId(long accountId) throws AccountNotFoundException, RemoteException;
    Map<FxDealSettingKey,IFxDealSettingsRO> reloadFxDealSettingsByAccountId(long accountId) throws AccountNotFoundException, RemoteException;
    Map<FxDealSettingKey,IFxDealSettingsRO> reloadFxDealSettingsByMTId(long mtId) throws AccountNotFoundException, RemoteException;
    Map<FxDealSettingKey,IFxDealSettingsRO> reloadFxDealSettings(long accountId) throws AccountNotFoundException, RemoteException;
}
