/*
 * Remote EJB view that exposes the FX deal settings supplier operations over RMI. Each inherited
 * method is redeclared so that it can also throw RemoteException.
 */
package fip.fxdeals.etier.accounttradingsettings;

import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.fxdeals.common.FxDealSettingKey;
import fip.fxdeals.common.IFxDealSettingsRO;
import fip.fxdeals.common.IFxDealSettingsSupplier;

import java.rmi.RemoteException;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface AccountTradingSettingsRemote extends EJBObject, IFxDealSettingsSupplier {
	
	@Override
	@Nullable
	Map<FxDealSettingKey, IFxDealSettingsRO> getFxDealSettingsByAccountId(long accountId) throws AccountNotFoundException, RemoteException;
	
	@Override
	@Nullable
	Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettingsByAccountId(long accountId) throws AccountNotFoundException, RemoteException;
	
	/**
	 * Looks up by market taker id rather than account id, yet still declares
	 * AccountNotFoundException.
	 */
	@Override
	@Nullable
	Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettingsByMTId(long marketTakerId) throws AccountNotFoundException, RemoteException;

	@Override
	@Nullable
	Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettings(long accountId) throws AccountNotFoundException, RemoteException;	
}
