/*
 * Serializable composite key of market maker, currency pair and client tier, compared by value
 * through equals and hashCode. It is the key type that IDDWideSettingsCache.invalidate takes. The
 * three ids are set once in the constructor, and the class has no setters.
 */
package fip.ddwidesettings.common;

import java.io.Serializable;

public class DDWideSettingsPK implements Serializable
{
	private static final long serialVersionUID = -2076346873489399304L;

	// fields

	// Primary Keys (in the database)
	// -----------------------------------------------
	private long marketmakerId;
	private long currencyPairId;
	private long clientTierId;

	/**
	 * Create the DDWideSettingsPK.
	 */
	public DDWideSettingsPK(
		final long marketmakerId_in,
		final long clientTierId_in,
		final long currencyPairId_in)
	{
		// The parameters arrive as market maker, client tier, currency pair, the same order as in
		// DDWideSettings, although the fields are declared in another order.
		marketmakerId = marketmakerId_in;
		currencyPairId = currencyPairId_in;
		clientTierId = clientTierId_in;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getMarketMakerId()
	 */
	public long getMarketMakerId()
	{
		return marketmakerId;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getCurrencyPairId()
	 */
	public long getCurrencyPairId()
	{
		return currencyPairId;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getClientTierId()
	 */
	public long getClientTierId()
	{
		return clientTierId;
	}

   /**
    * Equal only when all three ids match; instances of subclasses also pass the instanceof test.
    */
   public boolean equals(Object o) {
      boolean result = false;
      if (o != null && o instanceof DDWideSettingsPK) {
         DDWideSettingsPK riskControlPK = (DDWideSettingsPK)o;
         result = (marketmakerId == riskControlPK.marketmakerId) &&
                  (currencyPairId == riskControlPK.currencyPairId) &&
                  (clientTierId == riskControlPK.clientTierId);
         }
      return result;
   }//equals()

   public int hashCode() {
      // Folds each long into an int by XORing its high and low halves, then combines them with
      // multiplier 29; for ids 1, 2, 3 this gives 1, then 29*1+2=31, then 29*31+3=902. Equal keys
      // always hash alike.
      int result = (int)(marketmakerId^(marketmakerId>>>32));
      result = 29*result + (int)(currencyPairId ^ (currencyPairId >>> 32));
      result = 29*result + (int)(clientTierId ^ (clientTierId >>> 32));
      return result;
   }//hashCode()

	public String toString()
	{
		return "marketMakerId=" + marketmakerId + ", currencyPairId=" + currencyPairId + ", clientTierId=" + clientTierId;
	}
}
