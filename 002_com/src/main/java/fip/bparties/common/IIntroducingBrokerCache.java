package fip.bparties.common;

import javax.annotation.Nullable;

/**
 * Cache that looks up brokers by their ids and by the ids of their respective retail traders.
 * 
 */
public interface IIntroducingBrokerCache {

	/**
	 * Kept for compatibility.
	 */
	@Deprecated
	void setIntroducingBrokerProvider(IntroducingBrokerProvider introducingBrokerProvider);

	/**
	 * Returns null when the broker cannot be resolved.
	 */
	@Nullable
	IIntroducingBrokerBP getIntroducingBroker(long brokerId);

	/**
	 * Looks up the broker that owns the given retail trader; null when none is found.
	 */
	@Nullable
	IIntroducingBrokerBP findIBByRetailTraderId(long retailTraderId);

	@Nullable
	IIntroducingBrokerBP[] findAllIBsByDealingDeskId(long dealingDeskId);

	long[] getRetailTraderIds(long brokerId);

	/**
	 * Removes the specified broker and its cached retail trader ids from cache.
	 */
	void invalidate(IIntroducingBrokerBP introducingBroker);

	/**
	 * Removes the specified retail trader from cache.
	 */
	void invalidate(IRetailTrader retailTrader);

	/**
	 * Returns only the broker id for a retail trader, with no nullable marker, unlike
	 * findIBByRetailTraderId.
	 */
	long findIbIdByRetailTraderId(long retailTraderId);

	/**
	 * Unchecked wrapper so cache lookups can surface loader failures without checked exceptions.
	 */
	final class IntroducingBrokerCacheRuntimeException extends RuntimeException {
		private static final long serialVersionUID = -3543546873135431321L;

		public IntroducingBrokerCacheRuntimeException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * Source the cache loads from on a miss.
	 */
	interface IntroducingBrokerProvider {

		IIntroducingBrokerBP getIntroducingBroker(long brokerId) throws IntroducingBrokerNotFoundException;

		/**
		 * Throws when the trader is unknown; findIntroducingBrokerIdByRTId returns null in that
		 * case instead.
		 */
		long getIntroducingBrokerIdByRTId(long retailTraderId) throws RetailTraderNotFoundException;

		@Nullable
		Long findIntroducingBrokerIdByRTId(long retailTraderId);
	}
}
