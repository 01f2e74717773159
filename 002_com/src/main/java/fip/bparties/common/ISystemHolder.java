/*
 * A marker interface for system holder parties; it declares no methods.
 */
package fip.bparties.common;

public interface ISystemHolder extends IBusinessParty {
	
}
