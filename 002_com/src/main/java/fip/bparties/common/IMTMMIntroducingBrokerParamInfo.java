/*
 * A read-only view of a broker's MTMM parameters: registration switches, account defaults, login
 * generation, page and email options, rebate and cookie settings. Every numeric value and every
 * flag except isCookieSendEnabled is boxed, so a null return is possible, and unboxing without a
 * check throws NullPointerException.
 */
package fip.bparties.common;

import fip.mtmm.common.mtmm.CoveringMode;

public interface IMTMMIntroducingBrokerParamInfo {
	Long getIntroducingBrokerId();
	String getExternalIBId();
	String getDefaultDepositCurrencyId();
	Boolean isDropDownEnabled();
	Boolean isOnlineRegistrationAutoRegistrationEnabled();	
	Boolean isRetailTraderRegistrationByIBEnabled();
	Boolean isAutoRegistrationEnabled();
	Long getDefaultTradesetId();
	Double getDefaultMarginCallLevel();
	Double getDefaultLiquidationMarginLevel();
	Double getDefaultDeposit();
	Integer getDefaultExpirationPeriod();
	Long getDefaultClientTierId();
	String getSoftwareDownloadURL();
	/**
	 * Login generation comes in two parallel groups, ORF and RTI. Each group has an enable flag, a
	 * prefix, a next number and a number width.
	 */
	Boolean isOFRGenerateLogin();
	String getORFGeneratedLoginPrefix();
	Integer getORFGeneratedLoginNextNum();
	Integer getORFGeneratedLoginNumWidth();
	Boolean isRTIGenerateLogin();
	String getRTIGeneratedLoginPrefix();
	Integer getRTIGeneratedLoginNextNum();
	Integer getRTIGeneratedLoginNumWidth();
	String getRvInitialPage();
	Long getOrfDefaultCountryId();
	Boolean isOFRSimpleStart();
	Boolean isORFUserExteriorIBNameVisible();
	Boolean isORFReturnButtonVisible();
	String getCODAdjustmentBCCEmail();
	Boolean isCODAdjustmentBCCEmailEnabled();
	Boolean isCODAdjustmentCustomerEmailEnabled();
	Double getDefaultTradingLevel();
	String getDefaultProcessingMode();
	CoveringMode getDefaultCoveringMode();
	String getRebateType();
	Double getRebateAmount();
	Integer getOrganizationType();
	/**
	 * Unlike the flags around it, this returns a primitive boolean and cannot be null.
	 */
	boolean isCookieSendEnabled();
	String getCookieSendDomain();
	String getCookieSendUrlPath();
	String getCookieSendName();
	String getLanguage();
	String getMerchantAccount();
	String getDeptCode();
	IntroducingBrokerType getIntroducingBrokerType();
}
