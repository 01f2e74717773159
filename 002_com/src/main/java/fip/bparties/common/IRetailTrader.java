/*
 * A retail trader party linked to a broker id; its notice, disable and reactivation dates are
 * nullable.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;

import java.util.Date;

import javax.annotation.Nullable;

public interface IRetailTrader extends IBusinessParty {

	long getIntroducingBrokerId();
	
	OrganizationType getOrganizationType();

	@Nullable
	Date getNoticedDate();

	@Nullable
	Date getDisabledDate();

	@Nullable
	Date getReactivatedDate();
}
