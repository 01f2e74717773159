package fip.ddwidesettings.etier.ddwsfacade;

import fip.ddwidesettings.common.DDWideSettingsException;
import fip.ddwidesettings.common.IDDWideSettings;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote facade for reading and updating DD wide settings by market maker and client tier; calls
 * go over RMI and can fail with RemoteException or DDWideSettingsException.
 */
public interface DDWideSettingFacadeRemote extends EJBObject
{

	/**
	 * Takes a raw Collection; its elements are not type checked by the compiler, unlike
	 * updateDDWideSettings.
	 */
	void updateBCACValues( final long marketMakerId_in, final long clientTierId_in,
		final Collection riskControlParams_in )
		throws RemoteException, DDWideSettingsException;

	void updateBuySellStrategy( final long marketMakerId_in, final long clientTierId_in,
		final Collection riskControlParams_in )
		throws RemoteException, DDWideSettingsException;

	void updateDDWideSettings( final long marketMakerId_in, final long clientTierId_in,
		final Collection<IDDWideSettings> riskControlParams_in )
		throws RemoteException, DDWideSettingsException;

	/**
	 * Returns the settings of one market maker across all client tiers and currency pairs.
	 */
	Collection<IDDWideSettings> getDdWideSetting( final long marketMakerId_in )
		throws RemoteException, DDWideSettingsException;

	/**
	 * Get the Risk Control Params for the given market maker and client tier.
	 * 
	 * @param marketMakerId_in
	 * @param clientTierId_in
	 * @return a collection of RiskControlParams (1 per CCY pair)
	 * @throws RemoteException
	 * @throws DDWideSettingsException
	 */
	Collection<IDDWideSettings> getDDWideSettings( final long marketMakerId_in, final long clientTierId_in )
		throws RemoteException, DDWideSettingsException;

	/**
	 * Get the DDWideSetting for a given marketMakerId_in ,clientTierId_in ,currencyPairId_in triplet
	 * @param marketMakerId_in
	 * @param clientTierId_in
	 * @param currencyPairId_in
	 * @throws RemoteException
	 * @throws DDWideSettingsException
	 */
	IDDWideSettings getDDWideSettings( long marketMakerId_in, long clientTierId_in, long currencyPairId_in )
		throws RemoteException, DDWideSettingsException;

}
