package fip.ddwidesettings.common;

import java.util.Collection;

/**
 * Interface of the cache of <code>IDDWideSettings</code> instances.
 * 
 */
public interface IDDWideSettingsCache
{
	/**
	 * Get an entry from the DD wide settings cache.
	 *
	 * @param marketMakerId in input, market maker ID
	 * @param clientTierId in input, ID of the client tier the settings applies to
	 * @param currencyPairId in input, ID of the currency pair these settings applies to
	 * @return an instance of <code>IDDWideSetting</code> corresponding to given parameters
	 * @throws DDWideSettingsException
	 */
	public IDDWideSettings getRiskControlParams( long marketMakerId, long clientTierId, long currencyPairId )
		throws DDWideSettingsException;

	/**
	 * Get a list of entries in the DD wide settings cache given a market maker.
	 * 
	 * @param marketMakerId in input, market maker ID we want to retrieve all the DD Wide settings from from the cache
	 * @return collection of entries for given market maker, ie list of <code>IDDWideSettings</code>
	 * @throws DDWideSettingsException
	 */
	public Collection<IDDWideSettings> getRiskControlParams( long marketMakerId ) throws DDWideSettingsException;

	/**
	 * Invalidate, in the cache, the keys in input, ie delete them from memory cache.
	 *
	 * @param keys in input, keys to invalidate.
	 * @throws DDWideSettingsException
	 */
	public void invalidate( Collection<DDWideSettingsPK> keys ) throws DDWideSettingsException;

}
