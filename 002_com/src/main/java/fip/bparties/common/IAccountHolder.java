/*
 * The business party contract, extended with a creation timestamp accessor.
 */
package fip.bparties.common;

import java.util.Date;

public interface IAccountHolder extends IBusinessParty {

	Date getCreationTimestamp();

}
