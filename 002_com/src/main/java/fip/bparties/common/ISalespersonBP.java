/*
 * A party contract with dealing desk and broker ids and a rebate.
 */
package fip.bparties.common;

public interface ISalespersonBP extends IBusinessParty {
	long getDealingDeskId();
	long getiBrokerId();
	double getRebatePercentage();
}
