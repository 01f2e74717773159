package fip.ddwidesettings.common;

import fip.mtmm.common.mtmm.CoveringMode;

/**
 * Read-only view of one DD wide setting; buy and sell strategies are expected to hold one of the
 * strategy strings below.
 */
public interface IDDWideSettings
{
	/** String which represents the STP strategy. */
	String STP_STRATEGY = CoveringMode.STP.getDbMode();
	/** String which represents the Accumulation strategy. */
	String ACC_STRATEGY = CoveringMode.ACC.getDbMode();
	/** String which represents the Accumulation2 strategy. */
	String AC2_STRATEGY = CoveringMode.AC2.getDbMode();
	/** String which represents the default strategy. */
	String DEF_STRATEGY = "DEF";
	/** String which represents the ATP strategy. */
	String ATP_STRATEGY = CoveringMode.ATP.getDbMode();

	long getMarketMakerId();

	long getClientTierId();

	long getCurrencyPairId();

	double getBidConcession();

	double getAskConcession();

	String getBuyStrategy();

	String getSellStrategy();
}
