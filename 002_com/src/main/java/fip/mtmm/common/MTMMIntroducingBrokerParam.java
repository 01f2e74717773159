/*
 * Carries the settings of one introducing broker, identified by a numeric id. The settings cover
 * registration and login-generation switches, default account values for new traders, per-language
 * email addresses, and rebate, cookie and organization details. Both constructors copy every
 * argument straight into a field with no checks or defaults, so nulls are kept as given, and the
 * getters hand the stored values back. equals and hashCode work over the same subset of fields, so
 * instances can act as hash keys. A handful of fields are public and can be changed after
 * construction.
 */
package fip.mtmm.common;

import fip.base.common.OrganizationType;

import java.io.Serializable;
import java.util.Map;

public class MTMMIntroducingBrokerParam implements IMTMMIntroducingBrokerParam, Serializable {

	/**
	 * Fixed stream version for Java serialization. Changing it makes instances serialized before
	 * the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7439610998525496008L;
	/**
	 * This field and the seven after it are public and can be reassigned by any caller. All except
	 * the two maps take part in equals and hashCode, so changing one while the object sits in a
	 * HashSet or HashMap key leaves it under a stale hash.
	 */
	public String rebateType;
	public Double rebateAmount;
	/**
	 * Keyed by language id and read only through getInfoEmail. The constructors store the caller's
	 * map reference directly, so later changes to that map show through this object.
	 */
	public Map<String, String> infoEmailMap;
	/**
	 * Keyed by language id and read through getSupportEmail. Like infoEmailMap it is kept by
	 * reference and is not part of equals, hashCode or toString.
	 */
	public Map<String, String> supportEmailMap;
	public boolean cookieSendEnabled;
	public String cookieSendDomain;
	public String cookieSendUrlPath;
	public String cookieSendName;
	/**
	 * Primitive id returned by getId. It is the first field checked in equals and the seed value
	 * of hashCode.
	 */
	private long introducingBrokerId;
	/**
	 * Set by both constructors and returned by getExternalIBId. It is left out of equals, hashCode
	 * and toString, so two brokers that differ only here compare equal.
	 */
	private String externalIBId;
	private boolean isOnlineRegistrationAutoRegistrationEnabled;
	private boolean isRetailTraderRegistrationByIBEnabled;
	private boolean isAutoRegistrationEnabled;
	/**
	 * Stored and returned by isDropDownEnabled but, like externalIBId, ignored by equals, hashCode
	 * and toString.
	 */
	private boolean isDropDownEnabled;
	/**
	 * Part of equals and hashCode, but toString does not print it.
	 */
	private boolean isUseDoubleLanguagesInterfaceStyle;
	private Long defaultTradesetId;
	private Double defaultMarginCallLevel;
	private Double defaultLiquidationMarginLevel;
	private Double defaultDeposit;
	private String defaultDepositCurrencyId;
	private Integer defaultExpirationPeriod;
	private Long defaultClientTierId;
	private String softwareDownloadURL;
	/**
	 * Read back through isORFGenerateLogin and labelled "isORFGenerateLogin" in toString, although
	 * the field itself is spelled with OFR.
	 */
	private boolean isOFRGenerateLogin;
	/**
	 * Prefix, next number and width together describe ORF login generation. All three are boxed
	 * and may be null, and each is compared on its own in equals.
	 */
	private String orfGeneratedLoginPrefix;
	private Long orfGeneratedLoginNextNum;
	private Integer orfGeneratedLoginNumWidth;
	/**
	 * RTI counterpart of isOFRGenerateLogin, with its own prefix, next number and width in the
	 * three fields that follow.
	 */
	private boolean isRTIGenerateLogin;
	private String rtiGeneratedLoginPrefix;
	private Long rtiGeneratedLoginNextNum;
	private Integer rtiGeneratedLoginNumWidth;
	/**
	 * Compared by reference in equals rather than with equals(), and hashed through its own
	 * hashCode.
	 */
	private OrganizationType organizationType;
	private String salesCode;
	/**
	 * Assigned only by the second constructor. It stays null when the first constructor is used,
	 * so getLanguage then returns null. It is not part of equals.
	 */
	private String language;
	/**
	 * Like language, only the second constructor fills it, so it stays null after the first
	 * constructor.
	 */
	private String merchantAccount;
	/**
	 * Filled by both constructors, from deptCode in the first and dept in the second. It is
	 * ignored by equals, hashCode and toString.
	 */
	private String deptCode;
	private String rvInitialPage;
	private Long orfDefaultCountryId;
	private boolean isOFRSimpleStart;
	private boolean isORFUserExteriorIBNameVisible;
	private boolean isORFReturnButtonVisible;
	/**
	 * Filled from the constructor parameter named sodAdjustmentBCCEmail and returned by
	 * getCODAdjustmentBCCEmail.
	 */
	private String codAdjustmentBCCEmail;
	private boolean isCODAdjustmentBCCEmailEnabled;
	private boolean isCODAdjustmentCustomerEmailEnabled;
	private Double defaultTradingLevel;
	private String defaultProcessingMode;

	/**
	 * Forty-four-parameter form that leaves language and merchantAccount null. Parameter order
	 * does not follow field order; for example isOFRSimpleStart comes before isOFRGenerateLogin.
	 * Many neighbouring parameters share a type (boolean, String, Double), so swapped arguments
	 * compile without error. Callers must match positions exactly.
	 */
	public MTMMIntroducingBrokerParam(
		long introducingBrokerId,
		boolean isOnlineRegistrationAutoRegistrationEnabled,
		boolean isRetailTraderRegistrationByIBEnabled,
		boolean isAutoRegistrationEnabled,
		boolean isUseDoubleLanguagesInterfaceStyle,
		Long defaultTradesetId,
		Double defaultMarginCallLevel,
		Double defaultLiquidationMarginLevel,
		Double defaultDeposit,
		String defaultDepositCurrencyId,
		Integer defaultExpirationPeriod,
		Long defaultClientTierId,
		String softwareDownloadURL,
		boolean isOFRSimpleStart,
		boolean isOFRGenerateLogin,
		String orfGeneratedLoginPrefix,
		Long orfGeneratedLoginNextNum,
		Integer orfGeneratedLoginNumWidth,
		boolean isORFUserExteriorIBNameVisible,
		boolean isRTIGenerateLogin,
		String rtiGeneratedLoginPrefix,
		Long rtiGeneratedLoginNextNum,
		Integer rtiGeneratedLoginNumWidth,
		String rvInitialPage,
		boolean isORFReturnButtonVisible,
		Long orfDefaultCountryId,
		String sodAdjustmentBCCEmail,
		boolean isCODAdjustmentBCCEmailEnabled,
		boolean isCODAdjustmentCustomerEmailEnabled,
		Double defaultTradingLevel,
		String defaultProcessingMode,
		String rebateType,
		Double rebateAmount,
		Map<String, String> infoEmailMap,
		Map<String, String> supportEmailMap,
		String externalIBId,
		boolean isDropDownEnabled,
		OrganizationType organizationType,
		String salesCode,
		boolean cookieSendEnabled,
		String cookieSendDomain,
		String cookieSendUrlPath,
		String cookieSendName,
		String deptCode
	) {
		// Plain field copies with no validation: a null Long, Double or Integer stays null and is
		// later returned unchanged by its getter.
		this.introducingBrokerId = introducingBrokerId;
		this.isOnlineRegistrationAutoRegistrationEnabled = isOnlineRegistrationAutoRegistrationEnabled;
		this.isRetailTraderRegistrationByIBEnabled = isRetailTraderRegistrationByIBEnabled;
		this.isAutoRegistrationEnabled = isAutoRegistrationEnabled;
		this.isUseDoubleLanguagesInterfaceStyle = isUseDoubleLanguagesInterfaceStyle;
		this.defaultTradesetId = defaultTradesetId;
		this.defaultMarginCallLevel = defaultMarginCallLevel;
		this.defaultLiquidationMarginLevel = defaultLiquidationMarginLevel;
		this.defaultDeposit = defaultDeposit;
		this.defaultDepositCurrencyId = defaultDepositCurrencyId;
		this.defaultExpirationPeriod = defaultExpirationPeriod;
		this.defaultClientTierId = defaultClientTierId;
		this.softwareDownloadURL = softwareDownloadURL;
		this.isOFRGenerateLogin = isOFRGenerateLogin;
		this.orfGeneratedLoginPrefix = orfGeneratedLoginPrefix;
		this.orfGeneratedLoginNextNum = orfGeneratedLoginNextNum;
		this.orfGeneratedLoginNumWidth = orfGeneratedLoginNumWidth;
		this.isRTIGenerateLogin = isRTIGenerateLogin;
		this.rtiGeneratedLoginPrefix = rtiGeneratedLoginPrefix;
		this.rtiGeneratedLoginNextNum = rtiGeneratedLoginNextNum;
		this.rtiGeneratedLoginNumWidth = rtiGeneratedLoginNumWidth;
		this.rvInitialPage = rvInitialPage;
		this.orfDefaultCountryId = orfDefaultCountryId;
		this.isOFRSimpleStart = isOFRSimpleStart;
		this.isORFUserExteriorIBNameVisible = isORFUserExteriorIBNameVisible;
		this.isORFReturnButtonVisible = isORFReturnButtonVisible;
		// The sod-named parameter is the source of the cod-named field. Renaming either side must
		// keep this pairing.
		this.codAdjustmentBCCEmail = sodAdjustmentBCCEmail;
		this.isCODAdjustmentBCCEmailEnabled = isCODAdjustmentBCCEmailEnabled;
		this.isCODAdjustmentCustomerEmailEnabled = isCODAdjustmentCustomerEmailEnabled;
		this.defaultTradingLevel = defaultTradingLevel;
		this.defaultProcessingMode = defaultProcessingMode;
		this.rebateType = rebateType;
		this.rebateAmount = rebateAmount;
		// Both maps are kept as the same objects the caller passed in, with no copy made here. A
		// null map is accepted and only fails later, inside the matching email lookup.
		this.infoEmailMap = infoEmailMap;
		this.supportEmailMap = supportEmailMap;
		this.externalIBId = externalIBId;
		this.isDropDownEnabled = isDropDownEnabled;
		this.organizationType = organizationType;
		this.salesCode = salesCode;
		this.cookieSendEnabled = cookieSendEnabled;
		this.cookieSendDomain = cookieSendDomain;
		this.cookieSendUrlPath = cookieSendUrlPath;
		this.cookieSendName = cookieSendName;
		this.deptCode = deptCode;
	}

	/**
	 * Forty-six-parameter form. Its first forty-three parameters match the first constructor in
	 * the same order; it then takes language, merchantAccount and dept instead of a single
	 * trailing deptCode. The overloads differ only in parameter count, which decides which one a
	 * call binds to.
	 */
	public MTMMIntroducingBrokerParam(
		long introducingBrokerId,
		boolean isOnlineRegistrationAutoRegistrationEnabled,
		boolean isRetailTraderRegistrationByIBEnabled,
		boolean isAutoRegistrationEnabled,
		boolean isUseDoubleLanguagesInterfaceStyle,
		Long defaultTradesetId,
		Double defaultMarginCallLevel,
		Double defaultLiquidationMarginLevel,
		Double defaultDeposit,
		String defaultDepositCurrencyId,
		Integer defaultExpirationPeriod,
		Long defaultClientTierId,
		String softwareDownloadURL,
		boolean isOFRSimpleStart,
		boolean isOFRGenerateLogin,
		String orfGeneratedLoginPrefix,
		Long orfGeneratedLoginNextNum,
		Integer orfGeneratedLoginNumWidth,
		boolean isORFUserExteriorIBNameVisible,
		boolean isRTIGenerateLogin,
		String rtiGeneratedLoginPrefix,
		Long rtiGeneratedLoginNextNum,
		Integer rtiGeneratedLoginNumWidth,
		String rvInitialPage,
		boolean isORFReturnButtonVisible,
		Long orfDefaultCountryId,
		String sodAdjustmentBCCEmail,
		boolean isCODAdjustmentBCCEmailEnabled,
		boolean isCODAdjustmentCustomerEmailEnabled,
		Double defaultTradingLevel,
		String defaultProcessingMode,
		String rebateType,
		Double rebateAmount,
		Map<String, String> infoEmailMap,
		Map<String, String> supportEmailMap,
		String externalIBId,
		boolean isDropDownEnabled,
		OrganizationType organizationType,
		String salesCode,
		boolean cookieSendEnabled,
		String cookieSendDomain,
		String cookieSendUrlPath,
		String cookieSendName,
		String language,
		String merchantAccount,
		String dept
	) {
		this.introducingBrokerId = introducingBrokerId;
		this.isOnlineRegistrationAutoRegistrationEnabled = isOnlineRegistrationAutoRegistrationEnabled;
		this.isRetailTraderRegistrationByIBEnabled = isRetailTraderRegistrationByIBEnabled;
		this.isAutoRegistrationEnabled = isAutoRegistrationEnabled;
		this.isUseDoubleLanguagesInterfaceStyle = isUseDoubleLanguagesInterfaceStyle;
		this.defaultTradesetId = defaultTradesetId;
		this.defaultMarginCallLevel = defaultMarginCallLevel;
		this.defaultLiquidationMarginLevel = defaultLiquidationMarginLevel;
		this.defaultDeposit = defaultDeposit;
		this.defaultDepositCurrencyId = defaultDepositCurrencyId;
		this.defaultExpirationPeriod = defaultExpirationPeriod;
		this.defaultClientTierId = defaultClientTierId;
		this.softwareDownloadURL = softwareDownloadURL;
		this.isOFRGenerateLogin = isOFRGenerateLogin;
		this.orfGeneratedLoginPrefix = orfGeneratedLoginPrefix;
		this.orfGeneratedLoginNextNum = orfGeneratedLoginNextNum;
		this.orfGeneratedLoginNumWidth = orfGeneratedLoginNumWidth;
		this.isRTIGenerateLogin = isRTIGenerateLogin;
		this.rtiGeneratedLoginPrefix = rtiGeneratedLoginPrefix;
		this.rtiGeneratedLoginNextNum = rtiGeneratedLoginNextNum;
		this.rtiGeneratedLoginNumWidth = rtiGeneratedLoginNumWidth;
		this.rvInitialPage = rvInitialPage;
		this.orfDefaultCountryId = orfDefaultCountryId;
		this.isOFRSimpleStart = isOFRSimpleStart;
		this.isORFUserExteriorIBNameVisible = isORFUserExteriorIBNameVisible;
		this.isORFReturnButtonVisible = isORFReturnButtonVisible;
		// Same sod-to-cod pairing as in the first constructor.
		this.codAdjustmentBCCEmail = sodAdjustmentBCCEmail;
		this.isCODAdjustmentBCCEmailEnabled = isCODAdjustmentBCCEmailEnabled;
		this.isCODAdjustmentCustomerEmailEnabled = isCODAdjustmentCustomerEmailEnabled;
		this.defaultTradingLevel = defaultTradingLevel;
		this.defaultProcessingMode = defaultProcessingMode;
		this.rebateType = rebateType;
		this.rebateAmount = rebateAmount;
		this.infoEmailMap = infoEmailMap;
		this.supportEmailMap = supportEmailMap;
		this.externalIBId = externalIBId;
		this.isDropDownEnabled = isDropDownEnabled;
		this.organizationType = organizationType;
		this.salesCode = salesCode;
		this.cookieSendEnabled = cookieSendEnabled;
		this.cookieSendDomain = cookieSendDomain;
		this.cookieSendUrlPath = cookieSendUrlPath;
		this.cookieSendName = cookieSendName;
		this.language = language;
		this.merchantAccount = merchantAccount;
		// The parameter is named dept here but fills the same deptCode field as the first
		// constructor's last argument.
		this.deptCode = dept;
	}

	public String getExternalIBId() {
		return externalIBId;
	}

	@Override
	public String getInfoEmail(String languageId) {
		// Looks up the address for one language id. It returns null when that id has no entry and
		// throws NullPointerException if infoEmailMap was stored as null. Since this is a
		// HashMap-style get, a null languageId is only accepted if the map type allows null keys.
		return infoEmailMap.get(languageId);
	}


	@Override
	public String getSupportEmail(String languageId) {
		// Same lookup rules as getInfoEmail, but against supportEmailMap.
		return supportEmailMap.get(languageId);
	}

	/**
	 * Returns introducingBrokerId under the shorter name getId.
	 */
	public long getId() {
		return introducingBrokerId;
	}

	public boolean isDropDownEnabled() {
		return isDropDownEnabled;
	}

	public boolean isOFRSimpleStart() {
		return isOFRSimpleStart;
	}

	@Override
	public boolean isORFUserExteriorIBNameVisible() {
		return isORFUserExteriorIBNameVisible;
	}

	public boolean isORFReturnButtonVisible() {
		return isORFReturnButtonVisible;
	}

	public boolean isOnlineRegistrationAutoRegistrationEnabled() {
		return isOnlineRegistrationAutoRegistrationEnabled;
	}

	public boolean isRetailTraderRegistrationByIBEnabled() {
		return isRetailTraderRegistrationByIBEnabled;
	}

	public boolean isAutoRegistrationEnabled() {
		return isAutoRegistrationEnabled;
	}

	public boolean isUseDoubleLanguagesInterfaceStyle() {
		return isUseDoubleLanguagesInterfaceStyle;
	}

	@Override
	public Long getDefaultTradesetId() {
		return defaultTradesetId;
	}

	@Override
	public Double getDefaultMarginCallLevel() {
		return defaultMarginCallLevel;
	}

	@Override
	public Double getDefaultLiquidationMarginLevel() {
		return defaultLiquidationMarginLevel;
	}

	@Override
	public Double getDefaultDeposit() {
		return defaultDeposit;
	}

	@Override
	public String getDefaultDepositCurrencyId() {
		return defaultDepositCurrencyId;
	}

	@Override
	public Integer getDefaultExpirationPeriod() {
		return defaultExpirationPeriod;
	}

	@Override
	public Long getDefaultClientTierId() {
		return defaultClientTierId;
	}

	@Override
	public String getSoftwareDownloadURL() {
		return softwareDownloadURL;
	}

	/**
	 * The accessor name uses ORF while the field it returns is spelled OFR; both refer to the same
	 * flag.
	 */
	@Override
	public boolean isORFGenerateLogin() {
		return isOFRGenerateLogin;
	}

	@Override
	public String getORFGeneratedLoginPrefix() {
		return orfGeneratedLoginPrefix;
	}

	@Override
	public Long getORFGeneratedLoginNextNum() {
		return orfGeneratedLoginNextNum;
	}

	@Override
	public Integer getORFGeneratedLoginNumWidth() {
		return orfGeneratedLoginNumWidth;
	}

	@Override
	public boolean isRTIGenerateLogin() {
		return isRTIGenerateLogin;
	}

	@Override
	public String getRTIGeneratedLoginPrefix() {
		return rtiGeneratedLoginPrefix;
	}

	@Override
	public Long getRTIGeneratedLoginNextNum() {
		return rtiGeneratedLoginNextNum;
	}

	@Override
	public Integer getRTIGeneratedLoginNumWidth() {
		return rtiGeneratedLoginNumWidth;
	}

	@Override
	public String getRvInitialPage() {
		return rvInitialPage;
	}

	/**
	 * Returns the value given to the constructor as sodAdjustmentBCCEmail.
	 */
	public String getCODAdjustmentBCCEmail() {
		return codAdjustmentBCCEmail;
	}

	public boolean isCODAdjustmentBCCEmailEnabled() {
		return isCODAdjustmentBCCEmailEnabled;
	}

	public boolean isCODAdjustmentCustomerEmailEnabled() {
		return isCODAdjustmentCustomerEmailEnabled;
	}

	@Override
	public Long getOrfDefaultCountryId() {
		return orfDefaultCountryId;
	}

	@Override
	public Double getDefaultTradingLevel() {
		return defaultTradingLevel;
	}

	@Override
	public String getDefaultProcessingMode() {
		return defaultProcessingMode;
	}

	@Override
	public String getRebateType() {
		return rebateType;
	}

	@Override
	public Double getRebateAmount() {
		return rebateAmount;
	}

	@Override
	public OrganizationType getOrganizationType() {
		return organizationType;
	}

	@Override
	public String getSalesCode() {
		return salesCode;
	}

	@Override
	public boolean isCookieSendEnabled() {
		return cookieSendEnabled;
	}

	@Override
	public String getCookieSendDomain() {
		return cookieSendDomain;
	}

	@Override
	public String getCookieSendUrlPath() {
		return cookieSendUrlPath;
	}

	@Override
	public String getCookieSendName() {
		return cookieSendName;
	}

	/**
	 * Null whenever the object was built with the first constructor.
	 */
	@Override
	public String getLanguage() {
		return language;
	}

	/**
	 * Null whenever the object was built with the first constructor.
	 */
	@Override
	public String getMerchantAccount() {
		return merchantAccount;
	}

	@Override
	public String getDeptCode() {
		return deptCode;
	}

	/**
	 * Compares field by field and returns false on the first mismatch, so the order of checks only
	 * affects speed. The compared set leaves out externalIBId, isDropDownEnabled, both email maps,
	 * language, merchantAccount and deptCode. A field added to equals must also be added to
	 * hashCode to keep the two consistent.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		// Returns false for null. Because this is an instanceof test, an instance of a subclass
		// can compare equal to an instance of this class.
		if (!(o instanceof MTMMIntroducingBrokerParam)) return false;

		final MTMMIntroducingBrokerParam mtmmIntroducingBrokerParam = (MTMMIntroducingBrokerParam) o;

		if (introducingBrokerId != mtmmIntroducingBrokerParam.introducingBrokerId) return false;
		if (isAutoRegistrationEnabled != mtmmIntroducingBrokerParam.isAutoRegistrationEnabled) return false;
		if (isOFRGenerateLogin != mtmmIntroducingBrokerParam.isOFRGenerateLogin) return false;
		if (isOFRSimpleStart != mtmmIntroducingBrokerParam.isOFRSimpleStart) return false;
		if (isORFUserExteriorIBNameVisible != mtmmIntroducingBrokerParam.isORFUserExteriorIBNameVisible) return false;
		if (isORFReturnButtonVisible != mtmmIntroducingBrokerParam.isORFReturnButtonVisible) return false;
		if (isOnlineRegistrationAutoRegistrationEnabled != mtmmIntroducingBrokerParam.isOnlineRegistrationAutoRegistrationEnabled)
			return false;
		if (isRetailTraderRegistrationByIBEnabled != mtmmIntroducingBrokerParam.isRetailTraderRegistrationByIBEnabled)
			return false;
		if (isRTIGenerateLogin != mtmmIntroducingBrokerParam.isRTIGenerateLogin) return false;
		if (isUseDoubleLanguagesInterfaceStyle != mtmmIntroducingBrokerParam.isUseDoubleLanguagesInterfaceStyle) return false;
		// Null-safe pattern used for every boxed field: if this side is non-null, use its equals;
		// otherwise the other side must also be null. For example, null vs null passes, while null
		// vs 3L returns false.
		if (defaultClientTierId != null ? !defaultClientTierId.equals(mtmmIntroducingBrokerParam.defaultClientTierId) : mtmmIntroducingBrokerParam.defaultClientTierId != null)
			return false;
		// Double.equals compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 are treated
		// as different. The same rule applies to every Double field below.
		if (defaultDeposit != null ? !defaultDeposit.equals(mtmmIntroducingBrokerParam.defaultDeposit) : mtmmIntroducingBrokerParam.defaultDeposit != null) return false;
		if (defaultDepositCurrencyId != null ? !defaultDepositCurrencyId.equals(mtmmIntroducingBrokerParam.defaultDepositCurrencyId) : mtmmIntroducingBrokerParam.defaultDepositCurrencyId != null)
			return false;
		if (defaultExpirationPeriod != null ? !defaultExpirationPeriod.equals(mtmmIntroducingBrokerParam.defaultExpirationPeriod) : mtmmIntroducingBrokerParam.defaultExpirationPeriod != null)
			return false;
		if (defaultLiquidationMarginLevel != null ? !defaultLiquidationMarginLevel.equals(mtmmIntroducingBrokerParam.defaultLiquidationMarginLevel) : mtmmIntroducingBrokerParam.defaultLiquidationMarginLevel != null)
			return false;
		if (defaultMarginCallLevel != null ? !defaultMarginCallLevel.equals(mtmmIntroducingBrokerParam.defaultMarginCallLevel) : mtmmIntroducingBrokerParam.defaultMarginCallLevel != null)
			return false;
		if (defaultTradesetId != null ? !defaultTradesetId.equals(mtmmIntroducingBrokerParam.defaultTradesetId) : mtmmIntroducingBrokerParam.defaultTradesetId != null)
			return false;
		if (orfGeneratedLoginNextNum != null ? !orfGeneratedLoginNextNum.equals(mtmmIntroducingBrokerParam.orfGeneratedLoginNextNum) : mtmmIntroducingBrokerParam.orfGeneratedLoginNextNum != null)
			return false;
		if (orfGeneratedLoginNumWidth != null ? !orfGeneratedLoginNumWidth.equals(mtmmIntroducingBrokerParam.orfGeneratedLoginNumWidth) : mtmmIntroducingBrokerParam.orfGeneratedLoginNumWidth != null)
			return false;
		if (orfGeneratedLoginPrefix != null ? !orfGeneratedLoginPrefix.equals(mtmmIntroducingBrokerParam.orfGeneratedLoginPrefix) : mtmmIntroducingBrokerParam.orfGeneratedLoginPrefix != null)
			return false;
		if (rtiGeneratedLoginNextNum != null ? !rtiGeneratedLoginNextNum.equals(mtmmIntroducingBrokerParam.rtiGeneratedLoginNextNum) : mtmmIntroducingBrokerParam.rtiGeneratedLoginNextNum != null)
			return false;
		if (rtiGeneratedLoginNumWidth != null ? !rtiGeneratedLoginNumWidth.equals(mtmmIntroducingBrokerParam.rtiGeneratedLoginNumWidth) : mtmmIntroducingBrokerParam.rtiGeneratedLoginNumWidth != null)
			return false;
		if (rtiGeneratedLoginPrefix != null ? !rtiGeneratedLoginPrefix.equals(mtmmIntroducingBrokerParam.rtiGeneratedLoginPrefix) : mtmmIntroducingBrokerParam.rtiGeneratedLoginPrefix != null)
			return false;
		if (softwareDownloadURL != null ? !softwareDownloadURL.equals(mtmmIntroducingBrokerParam.softwareDownloadURL) : mtmmIntroducingBrokerParam.softwareDownloadURL != null)
			return false;
		if (rvInitialPage != null ? !rvInitialPage.equals(mtmmIntroducingBrokerParam.rvInitialPage) : mtmmIntroducingBrokerParam.rvInitialPage != null) return false;
		if (orfDefaultCountryId != null ? !orfDefaultCountryId.equals(mtmmIntroducingBrokerParam.orfDefaultCountryId) : mtmmIntroducingBrokerParam.orfDefaultCountryId != null) return false;
		if (codAdjustmentBCCEmail != null ? !codAdjustmentBCCEmail.equals(mtmmIntroducingBrokerParam.codAdjustmentBCCEmail) : mtmmIntroducingBrokerParam.codAdjustmentBCCEmail != null) return false;
		if (isCODAdjustmentBCCEmailEnabled != mtmmIntroducingBrokerParam.isCODAdjustmentBCCEmailEnabled) return false;
		if (isCODAdjustmentCustomerEmailEnabled != mtmmIntroducingBrokerParam.isCODAdjustmentCustomerEmailEnabled) return false;
		if (defaultTradingLevel != null ? !defaultTradingLevel.equals(mtmmIntroducingBrokerParam.defaultTradingLevel) : mtmmIntroducingBrokerParam.defaultTradingLevel != null) return false;
		if (defaultProcessingMode != null ? !defaultProcessingMode.equals(mtmmIntroducingBrokerParam.defaultProcessingMode) : mtmmIntroducingBrokerParam.defaultProcessingMode != null) return false;
		if (rebateType != null ? !rebateType.equals(mtmmIntroducingBrokerParam.rebateType) : mtmmIntroducingBrokerParam.rebateType != null) return false;
		if (rebateAmount != null ? !rebateAmount.equals(mtmmIntroducingBrokerParam.rebateAmount) : mtmmIntroducingBrokerParam.rebateAmount != null) return false;
		// Uses reference identity, so two distinct organizationType objects that are equal() but
		// not the same instance make the params unequal.
		if (organizationType != mtmmIntroducingBrokerParam.organizationType) return false;
		if (salesCode != null ? !salesCode.equals(mtmmIntroducingBrokerParam.salesCode) : mtmmIntroducingBrokerParam.salesCode != null) return false;
		if (cookieSendEnabled != mtmmIntroducingBrokerParam.cookieSendEnabled) return false;
		if (cookieSendDomain != null ? !cookieSendDomain.equals(mtmmIntroducingBrokerParam.cookieSendDomain) : mtmmIntroducingBrokerParam.cookieSendDomain != null) return false;
		if (cookieSendUrlPath != null ? !cookieSendUrlPath.equals(mtmmIntroducingBrokerParam.cookieSendUrlPath) : mtmmIntroducingBrokerParam.cookieSendUrlPath != null) return false;
		if (cookieSendName != null ? !cookieSendName.equals(mtmmIntroducingBrokerParam.cookieSendName) : mtmmIntroducingBrokerParam.cookieSendName != null) return false;

		return true;
	}

	/**
	 * Combines exactly the fields that equals compares, each folded in as 29 * result + fieldHash,
	 * with 0 standing in for a null field and 1 or 0 for a boolean. Ints wrap on overflow, which
	 * is harmless for hashing.
	 */
	public int hashCode() {
		int result;
		// Folds the 64-bit id into 32 bits by xor-ing its high half into its low half. An id of 5
		// gives 5, while an id of 4294967297 (high half 1, low half 1) gives 1 ^ 1 = 0.
		result = (int) (introducingBrokerId ^ (introducingBrokerId >>> 32));
		// Each step multiplies the running value by 29 before adding the next field. Continuing
		// from an id of 5 with this flag true gives 29 * 5 + 1 = 146.
		result = 29 * result + (isOnlineRegistrationAutoRegistrationEnabled ? 1 : 0);
		result = 29 * result + (isRetailTraderRegistrationByIBEnabled ? 1 : 0);
		result = 29 * result + (isAutoRegistrationEnabled ? 1 : 0);
		result = 29 * result + (isUseDoubleLanguagesInterfaceStyle ? 1 : 0);
		result = 29 * result + (defaultTradesetId != null ? defaultTradesetId.hashCode() : 0);
		result = 29 * result + (defaultMarginCallLevel != null ? defaultMarginCallLevel.hashCode() : 0);
		result = 29 * result + (defaultLiquidationMarginLevel != null ? defaultLiquidationMarginLevel.hashCode() : 0);
		result = 29 * result + (defaultDeposit != null ? defaultDeposit.hashCode() : 0);
		result = 29 * result + (defaultDepositCurrencyId != null ? defaultDepositCurrencyId.hashCode() : 0);
		result = 29 * result + (defaultExpirationPeriod != null ? defaultExpirationPeriod.hashCode() : 0);
		result = 29 * result + (defaultClientTierId != null ? defaultClientTierId.hashCode() : 0);
		result = 29 * result + (softwareDownloadURL != null ? softwareDownloadURL.hashCode() : 0);
		result = 29 * result + (isOFRSimpleStart ? 1 : 0);
		result = 29 * result + (isORFUserExteriorIBNameVisible ? 1 : 0);
		result = 29 * result + (isOFRGenerateLogin ? 1 : 0);
		result = 29 * result + (orfGeneratedLoginPrefix != null ? orfGeneratedLoginPrefix.hashCode() : 0);
		result = 29 * result + (orfGeneratedLoginNextNum != null ? orfGeneratedLoginNextNum.hashCode() : 0);
		result = 29 * result + (orfGeneratedLoginNumWidth != null ? orfGeneratedLoginNumWidth.hashCode() : 0);
		result = 29 * result + (isRTIGenerateLogin ? 1 : 0);
		result = 29 * result + (isORFReturnButtonVisible ? 1 : 0);
		result = 29 * result + (rtiGeneratedLoginPrefix != null ? rtiGeneratedLoginPrefix.hashCode() : 0);
		result = 29 * result + (rtiGeneratedLoginNextNum != null ? rtiGeneratedLoginNextNum.hashCode() : 0);
		result = 29 * result + (rtiGeneratedLoginNumWidth != null ? rtiGeneratedLoginNumWidth.hashCode() : 0);
		result = 29 * result + (rvInitialPage != null ? rvInitialPage.hashCode() : 0);
		result = 29 * result + (orfDefaultCountryId != null ? orfDefaultCountryId.hashCode() : 0);
		result = 29 * result + (codAdjustmentBCCEmail != null ? codAdjustmentBCCEmail.hashCode() : 0);
		result = 29 * result + (isCODAdjustmentBCCEmailEnabled ? 1 : 0);
		result = 29 * result + (isCODAdjustmentCustomerEmailEnabled ? 1 : 0);
		result = 29 * result + (defaultTradingLevel != null ? defaultTradingLevel.hashCode() : 0);
		result = 29 * result + (defaultProcessingMode != null ? defaultProcessingMode.hashCode() : 0);
		result = 29 * result + (rebateType != null ? rebateType.hashCode() : 0);
		result = 29 * result + (rebateAmount != null ? rebateAmount.hashCode() : 0);
		// Objects that are equal here share one organizationType instance, so they also get the
		// same hash, consistent with the identity test in equals.
		result = 29 * result + (organizationType != null ? organizationType.hashCode() : 0);
		result = 29 * result + (salesCode != null ? salesCode.hashCode() : 0);
		result = 29 * result + (cookieSendEnabled ? 1 : 0);
		result = 29 * result + (cookieSendDomain != null ? cookieSendDomain.hashCode() : 0);
		result = 29 * result + (cookieSendUrlPath != null ? cookieSendUrlPath.hashCode() : 0);
		result = 29 * result + (cookieSendName != null ? cookieSendName.hashCode() : 0);
		return result;
	}

	/**
	 * Builds a "name => value" listing in a fixed order, separated by ", ". A ", " is also written
	 * after the last field, just before the closing parenthesis. It does not print
	 * isUseDoubleLanguagesInterfaceStyle, externalIBId, isDropDownEnabled, either email map,
	 * language, merchantAccount or deptCode. Null fields appear as the text null.
	 */
	public String toString() {
		return "MTMMIntroducingBrokerParam(" + "introducingBrokerId => " + introducingBrokerId +
			", " + "isOnlineRegistrationAutoRegistrationEnabled => " + isOnlineRegistrationAutoRegistrationEnabled +
			", " + "isRetailTraderRegistrationByIBEnabled => " + isRetailTraderRegistrationByIBEnabled +
			", " + "isAutoRegistrationEnabled => " + isAutoRegistrationEnabled +
			", " + "defaultTradesetId => " + defaultTradesetId +
			", " + "defaultMarginCallLevel => " + defaultMarginCallLevel +
			", " + "defaultLiquidationMarginLevel => " + defaultLiquidationMarginLevel +
			", " + "defaultDeposit => " + defaultDeposit +
			", " + "defaultDepositCurrencyId => " + defaultDepositCurrencyId +
			", " + "defaultExpirationPeriod => " + defaultExpirationPeriod +
			", " + "defaultClientTierId => " + defaultClientTierId +
			", " + "softwareDownloadURL => " + softwareDownloadURL +
			", " + "isOFRSimpleStart => " + isOFRSimpleStart +
			", " + "isORFGenerateLogin => " + isOFRGenerateLogin +
			", " + "isORFReturnButtonVisible => " + isORFReturnButtonVisible +
			", " + "orfGeneratedLoginPrefix => " + orfGeneratedLoginPrefix +
			", " + "orfGeneratedLoginNextNum => " + orfGeneratedLoginNextNum +
			", " + "orfGeneratedLoginNumWidth => " + orfGeneratedLoginNumWidth +
			", " + "isORFUserExteriorIBNameVisible => " + isORFUserExteriorIBNameVisible +
			", " + "isRTIGenerateLogin => " + isRTIGenerateLogin +
			", " + "rtiGeneratedLoginPrefix => " + rtiGeneratedLoginPrefix +
			", " + "rtiGeneratedLoginNextNum => " + rtiGeneratedLoginNextNum +
			", " + "rtiGeneratedLoginNumWidth => " + rtiGeneratedLoginNumWidth +
			", " + "rvInitialPage => " + rvInitialPage +
			", " + "orfDefaultCountryId => " + orfDefaultCountryId +
			", " + "codAdjustmentBCCEmail => " + codAdjustmentBCCEmail +
			", " + "isCODAdjustmentBCCEmailEnabled => " + isCODAdjustmentBCCEmailEnabled +
			", " + "isCODAdjustmentCustomerEmailEnabled => " + isCODAdjustmentCustomerEmailEnabled +
			", " + "defaultTradingLevel => " + defaultTradingLevel +
			", " + "defaultProcessingMode => " + defaultProcessingMode +
			", " + "rebateType => " + rebateType +
			", " + "rebateAmount => " + rebateAmount +
			", " + "organizationType => " + organizationType +
			", " + "salesCode => " + salesCode +
			", " + "cookieSendEnabled => " + cookieSendEnabled +
			", " + "cookieSendDomain => " + cookieSendDomain +
			", " + "cookieSendUrlPath => " + cookieSendUrlPath +
			", " + "cookieSendName => " + cookieSendName +
			", " +
			")";
	}

}
