/*
 * A party contract with a superior sales id and a boxed rebate.
 */
package fip.bparties.common;

public interface ISalesBP extends IBusinessParty {
	long getSuperiorSalesId();
	Double getRebatePercentage();
}
