/*
 * A party contract that adds a code, a parameter string and an enabled flag.
 */
package fip.bparties.common;

public interface IIntegratedMarketMakerBP extends IBusinessParty {
	String getImmCode();
	String getImmParams();
	boolean isEnabled();
}
