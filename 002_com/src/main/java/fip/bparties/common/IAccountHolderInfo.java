/*
 * An account holder with personal details; country comes back as an Optional, so its absence is
 * explicit.
 */
package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.util.Optional;

public interface IAccountHolderInfo extends IAccountHolder {

	String getTitle();

	String getFirstName();

	String getLastName();

	String getMiddleName();

	String getEmail();

	long getDealingDeskID();

	Optional<ICountry> getCountry();
}
