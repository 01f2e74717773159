package fip.bparties.common;

/**
 * Handles Dealing Desk information.
 * 
 */
public interface IDealingDeskInfo extends IBusinessParty {

	/**
	 * Human-readable name for the party type.
	 */
	String getDecodedType();

	String getListItem();

	String getDDCurrency();
}
