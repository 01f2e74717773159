/*
 * A party contract tied to one dealing desk through its id.
 */
package fip.bparties.common;

public interface IRegistationMarketMakerBP extends IBusinessParty {
	long getDealingDeskId();
}
