/*
 * A retail trader with contact details, report info, server name, risk profile and an optional
 * country. getUserReportInfo has a second form that takes a prefix string.
 */
package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.util.Optional;

public interface IRetailTraderInfo extends IRetailTrader {
	
	String getTitle();
	String getFirstName();
	String getMiddleName();
	String getLastName();
	String getHomePhone();
	String getMobilePhone();
	String getEMail();
	String getFax();
	String getZip();
	String getAddress();
	
	String getUserReportInfo();
	String getUserReportInfo(String prefix);

	String getServerName();
	
	RiskProfile getRiskProfile();

	Optional<ICountry> getCountry();
}
