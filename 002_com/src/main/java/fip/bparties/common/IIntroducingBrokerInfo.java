/*
 * A flat data view of a broker's settings: codes, emails, rebate, cookie and billing fields. The
 * boxed return types Long, Double and Integer let implementations return null. Organization type
 * is a raw Integer here, not an OrganizationType.
 */
package fip.bparties.common;

@SuppressWarnings("deprecation")
public interface IIntroducingBrokerInfo {
	Long getIntroducingBrokerId();
	void setIntroducingBrokerId(long ibId);
	long getDealingDeskId();
	String getShortName();
	String getFullName();
	String getIntroducingBrokerCode();
	String getSystemEmail();
	String getSupportEmail();
	String getInfoEmail();
	String getHomePageURL();
	String getBuildCustomizationLabel();
	String getRebateType();
	Double getRebateAmount();
	String getExternalIBId();
	Integer getOrganizationType();
	String getSalesCode();
	String getSupportPhoneNumber();
	String getSupportTeamName();
	boolean isCookieSendEnabled();
	String getCookieSendDomain();
	String getCookieSendUrlPath();
	String getCookieSendName();
	String getLanguage();
	String getMerchantAccount();
	String getDeptCode();
}
