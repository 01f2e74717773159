/*
 * Shared string keys; MARKET_TAKER_ID_SELECTOR is kept but deprecated.
 */
package fip.bparties.common;

public interface IBPartyConstants {
	String CONTEXT_BP_ID_SELECTOR = "DDID";
	@Deprecated
	String MARKET_TAKER_ID_SELECTOR = "MT_ID";
	String BROKER_NAME_PROPERTY = "brokerName";
}
