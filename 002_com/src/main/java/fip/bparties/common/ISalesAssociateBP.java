/*
 * A party contract with dealing desk, salesperson and broker ids plus a rebate.
 */
package fip.bparties.common;

public interface ISalesAssociateBP extends IBusinessParty {
	long getDealingDeskId();
	long getSalespersonId();
	double getRebatePercentage();
	long getiBrokerId();
}
