/*
 * A marker interface for dealing desk parties; it adds no methods.
 */
package fip.bparties.common;

public interface IDealingDeskBP extends IBusinessParty {

}
