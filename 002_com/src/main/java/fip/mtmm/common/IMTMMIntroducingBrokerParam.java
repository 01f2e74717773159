/*
 * Read-only view of an introducing broker's settings. It covers contact emails per language id and
 * defaults given to new accounts, such as tradeset, margin levels, deposit and currency,
 * expiration, client tier and trading level. It also holds two separate login generators (ORF and
 * RTI), each with a prefix, next number and width, plus rebate, cookie and page settings. The
 * defaults use boxed types, so an implementation may return null and callers must check before
 * unboxing, while the boolean flags always have a value.
 */
package fip.mtmm.common;

import fip.base.common.OrganizationType;

/**
 * The settings an introducing broker gives its new traders and its pages.
 */
public interface IMTMMIntroducingBrokerParam {

    String getInfoEmail(String languageId);

    String getSupportEmail(String languageId);

    boolean isORFUserExteriorIBNameVisible();

    Long getDefaultTradesetId();

    Double getDefaultMarginCallLevel();

    Double getDefaultLiquidationMarginLevel();

    Double getDefaultDeposit();

    String getDefaultDepositCurrencyId();

    Integer getDefaultExpirationPeriod();

    Long getDefaultClientTierId();

    String getSoftwareDownloadURL();

    boolean isORFGenerateLogin();

    String getORFGeneratedLoginPrefix();

    Long getORFGeneratedLoginNextNum();

    Integer getORFGeneratedLoginNumWidth();

    boolean isRTIGenerateLogin();

    String getRTIGeneratedLoginPrefix();

    Long getRTIGeneratedLoginNextNum();

    Integer getRTIGeneratedLoginNumWidth();

    String getRvInitialPage();

    Long getOrfDefaultCountryId();

    Double getDefaultTradingLevel();

    String getDefaultProcessingMode();

    String getRebateType();

    Double getRebateAmount();

    OrganizationType getOrganizationType();

    String getSalesCode();

    boolean isCookieSendEnabled();

    String getCookieSendDomain();

    String getCookieSendUrlPath();

    String getCookieSendName();

    String getLanguage();

    String getMerchantAccount();

    String getDeptCode();
}
