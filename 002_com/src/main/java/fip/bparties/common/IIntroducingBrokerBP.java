/*
 * The contract for an introducing broker party: dealing desk link, broker code and type, contact
 * details, organization data and default covering mode. It also extends Comparable, so
 * implementations define a natural ordering used when sorting brokers.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.mtmm.common.mtmm.CoveringMode;

import javax.annotation.Nullable;

public interface IIntroducingBrokerBP extends IBusinessParty, Comparable<IIntroducingBrokerBP> {

	long getDealingDeskId();

	String getIntroducingBrokerCode();

	IntroducingBrokerType getIntroducingBrokerType();

	@Nullable
	String getSystemEmail();

	@Nullable
	String getSupportEmail();

	@Nullable
	String getSupportPhoneNumber();

	@Nullable
	String getSupportTeamName();

	@Nullable
	String getInfoEmail();

	@Nullable
	String getHomePageURL();

	OrganizationType getOrganizationType();

	OrganizationUnit getOrganizationUnit();

	@Deprecated
	String getDefaultStpMode();

	CoveringMode getDefaultCoveringMode();

	boolean isAgbrEnabled();
}
