/*
 * The common contract for every party: a numeric id, two names and a type code.
 */
package fip.bparties.common;

public interface IBusinessParty extends IBusinessPartiesConstants {
	long getId();
	String getShortName();
	String getFullName();
	String getType();
}
