/*
 * Holds the configuration of one introducing broker as a flat value object and exposes it through
 * the two broker info interfaces it implements. A caller builds it with one of two long positional
 * constructors, which copy each argument into a field, with the second one also setting the
 * language. Most getters return the stored field unchanged, so later writes to the public fields
 * show up directly in what the getters report. A few getters compute their result instead: the
 * processing mode and rebate type are normalized to fixed ids, and several methods return
 * constants rather than stored state.
 */
package fip.bpartymgmt.common;

import fip.bparties.common.IIntroducingBrokerInfo;
import fip.bparties.common.IMTMMIntroducingBrokerParamInfo;
import fip.bparties.common.IntroducingBrokerType;
import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.CoveringMode;

/**
 * Implements both IIntroducingBrokerInfo and IMTMMIntroducingBrokerParamInfo, so one instance can
 * be passed to code that needs either view. Every getter reads the same fields, so both views see
 * the same values.
 */
public class IntroducingBrokerData implements IIntroducingBrokerInfo,
		IMTMMIntroducingBrokerParamInfo {

	/**
	 * Canonical spelling returned by getRebateType() when the stored rebateType equals "USD"
	 * ignoring case, for example "usd" or "Usd".
	 */
	public static final String REBATE_TYPE_USD = "USD";
	/**
	 * Canonical spelling returned by getRebateType() when the stored rebateType equals "PIPS"
	 * ignoring case, for example "pips" or "Pips".
	 */
	public static final String REBATE_TIPE_PIPS = "PIPS";
	/**
	 * Returned by getRebateType() for a null rebateType and for any value that matches neither USD
	 * nor PIPS, for example "EUR".
	 */
	public static final String REBATE_TYPE_DEFAULT = "";

	// ------------------------------------------------------------------------
	// SERIALIZABLE
	// ------------------------------------------------------------------------

	static final long serialVersionUID = -5350951129266516837L;

	// ------------------------------------------------------------------------
	// OTHER PRIVATE FIELDS
	// ------------------------------------------------------------------------

	private Long introducingBrokerId;

	/**
	 * Primitive, so unlike introducingBrokerId it can never be null; it has no setter, and only
	 * the constructors assign it.
	 */
	private long dealingDeskId;

	/**
	 * Private with a getter only, so after construction it cannot change through this class.
	 */
	private String defaultDepositCurrencyId;

	// ------------------------------------------------------------------------
	// PUBLIC FIELDS
	// ------------------------------------------------------------------------

	public String shortName;
	public String fullName;
	public String introducingBrokerCode;
	public IntroducingBrokerType introducingBrokerType;
	public String systemEmail;
	public String supportEmail;
	public String supportTeamName;
	public String supportPhoneNumber;
	public String infoEmail;
	public String homePageURL;
	public String buildCustomizationLabel;
	public String externalIBId;
	/**
	 * Like the other wrapper Boolean fields, this keeps whatever the constructor received,
	 * including null; a caller that unboxes the getter result into a boolean would throw
	 * NullPointerException in that case.
	 */
	public Boolean isDropDownEnabled;

	public Boolean isOnlineRegistrationAutoRegistrationEnabled;
	public Boolean isRetailTraderRegistrationByIBEnabled;
	public Boolean isAutoRegistrationEnabled;
	public Long defaultTradesetId;
	public Double defaultMarginCallLevel;
	public Double defaultLiquidationMarginLevel;
	public Double defaultDeposit;
	public Integer defaultExpirationPeriod;
	public Long defaultClientTierId;

	public String softwareDownloadURL;
	/**
	 * The ORF login settings here and the RTI ones below form two parallel groups of enable flag,
	 * prefix, next number and number width; this class only stores and returns them and never
	 * advances the next number.
	 */
	public Boolean isOFRGenerateLogin;
	public String orfGeneratedLoginPrefix;
	public Integer orfGeneratedLoginNextNum;
	public Integer orfGeneratedLoginNumWidth;
	public Boolean isRTIGenerateLogin;
	public String rtiGeneratedLoginPrefix;
	public Integer rtiGeneratedLoginNextNum;
	public Integer rtiGeneratedLoginNumWidth;
	public String rvInitialPage;
	public Long orfDefaultCountryId;
	public Boolean isOFRSimpleStart;
	public Boolean isORFUserExteriorIBNameVisible;
	public Boolean isORFReturnButtonVisible;
	public String codAdjustmentBCCEmail;
	public Boolean isCODAdjustmentBCCEmailEnabled;
	public Boolean isCODAdjustmentCustomerEmailEnabled;
	/**
	 * Stored as a Double and returned unchanged; no range check is made here or in the
	 * constructors.
	 */
	public Double defaultTradingLevel;

	/**
	 * Processing mode id; ticket based modes map to
	 * ProcessingMode.TICKET_MODE, all others to ProcessingMode.POSITION_MODE.
	 */
	public String defaultProcessingMode;
	/**
	 * Raw rebate type; getRebateType() normalizes it to "USD", "PIPS" or "".
	 */
	public String rebateType;
	public Double rebateAmount;

	// ------------------------------------------------------------------------
	// Cookie Tracking features
	// ------------------------------------------------------------------------

	public boolean cookieSendEnabled;
	public String cookieSendDomain;
	public String cookieSendUrlPath;
	public String cookieSendName;

	/**
	 * Only the second constructor assigns this; an instance built with the first constructor
	 * reports null from getLanguage() until the field is written directly.
	 */
	public String language;

	/**
	 * Neither constructor assigns this, so it stays null unless a caller writes the public field;
	 * getMerchantAccount() returns it as is.
	 */
	public String merchantAccount;

	/**
	 * Like merchantAccount, no constructor sets this; getDeptCode() returns null until the field
	 * is written directly.
	 */
	public String deptCode;

	// ------------------------------------------------------------------------
	// CONSTRUCTORS
	// ------------------------------------------------------------------------

	public IntroducingBrokerData(Long aIntroducingBrokerId,
			long aDealingDeskId, String aDefaultDepositCurrencyId,
			String aShortName, String aFullName,
			String aIntroducingBrokerCode,
			IntroducingBrokerType aIntroducingBrokerType, String aSystemEmail,
			String aSupportEmail, String aInfoEmail, String aHomePageURL,
			String aBuildCustomizationLabel,
			Boolean aIsOnlineRegistrationAutoRegistrationEnabled,
			Boolean aIsRetailTraderRegistrationByIBEnabled,
			Boolean aIsAutoRegistrationEnabled, Long aDefaultTradesetId,
			Double aDefaultMarginCallLevel,
			Double aDefaultLiquidationMarginLevel, Double aDefaultDeposit,
			Integer aDefaultExpirationPeriod, Long aDefaultClientTierId,
			String aSoftwareDownloadURL, Boolean aIsOFRGenerateLogin,
			String aOrfGeneratedLoginPrefix,
			Integer aOrfGeneratedLoginNextNum,
			Integer aOrfGeneratedLoginNumWidth,
			Boolean aIsRTIGenerateLogin, String aRtiGeneratedLoginPrefix,
			Integer aRtiGeneratedLoginNextNum,
			Integer aRtiGeneratedLoginNumWidth, String aRvInitialPage,
			Long aOrfDefaultCountryId, Boolean aIsOFRSimpleStart,
			Boolean aIsORFUserExteriorIBNameVisible,
			Boolean aIsORFReturnButtonVisible,
			String aCodAdjustmentBCCEmail,
			Boolean aIsCODAdjustmentBCCEmailEnabled,
			Boolean aIsCODAdjustmentCustomerEmailEnabled,
			Double aDefaultTradingLevel, String aDefaultProcessingMode,
			String aRebateType, Double aRebateAmount, String aExternalIBId,
			Boolean aIsDropDownEnabled, String aSupportTeamName,
			String aSupportPhone, Integer aOrganizationType,
			boolean ss22cookieSendEnabled, String ss22cookieSendDomain,
			String ss22cookieSendUrlPath, String ss22cookieSendName) {
		// Both constructors copy their arguments one to one without validation or defaulting, so
		// null wrappers and empty strings are kept exactly as passed. getOrganizationType()
		// returns a constant whatever aOrganizationType holds.
		introducingBrokerId = aIntroducingBrokerId;
		dealingDeskId = aDealingDeskId;
		defaultDepositCurrencyId = aDefaultDepositCurrencyId;

		shortName = aShortName;
		fullName = aFullName;
		introducingBrokerCode = aIntroducingBrokerCode;
		introducingBrokerType = aIntroducingBrokerType;
		systemEmail = aSystemEmail;
		supportEmail = aSupportEmail;
		infoEmail = aInfoEmail;
		homePageURL = aHomePageURL;
		buildCustomizationLabel = aBuildCustomizationLabel;
		isOnlineRegistrationAutoRegistrationEnabled = aIsOnlineRegistrationAutoRegistrationEnabled;
		isRetailTraderRegistrationByIBEnabled = aIsRetailTraderRegistrationByIBEnabled;
		isAutoRegistrationEnabled = aIsAutoRegistrationEnabled;
		defaultTradesetId = aDefaultTradesetId;
		defaultMarginCallLevel = aDefaultMarginCallLevel;
		defaultLiquidationMarginLevel = aDefaultLiquidationMarginLevel;
		defaultDeposit = aDefaultDeposit;
		defaultExpirationPeriod = aDefaultExpirationPeriod;
		defaultClientTierId = aDefaultClientTierId;

		softwareDownloadURL = aSoftwareDownloadURL;
		isOFRGenerateLogin = aIsOFRGenerateLogin;
		orfGeneratedLoginPrefix = aOrfGeneratedLoginPrefix;
		orfGeneratedLoginNextNum = aOrfGeneratedLoginNextNum;
		orfGeneratedLoginNumWidth = aOrfGeneratedLoginNumWidth;
		isRTIGenerateLogin = aIsRTIGenerateLogin;
		rtiGeneratedLoginPrefix = aRtiGeneratedLoginPrefix;
		rtiGeneratedLoginNextNum = aRtiGeneratedLoginNextNum;
		rtiGeneratedLoginNumWidth = aRtiGeneratedLoginNumWidth;
		rvInitialPage = aRvInitialPage;
		orfDefaultCountryId = aOrfDefaultCountryId;
		isOFRSimpleStart = aIsOFRSimpleStart;
		isORFUserExteriorIBNameVisible = aIsORFUserExteriorIBNameVisible;
		isORFReturnButtonVisible = aIsORFReturnButtonVisible;
		codAdjustmentBCCEmail = aCodAdjustmentBCCEmail;
		isCODAdjustmentBCCEmailEnabled = aIsCODAdjustmentBCCEmailEnabled;
		isCODAdjustmentCustomerEmailEnabled = aIsCODAdjustmentCustomerEmailEnabled;
		defaultTradingLevel = aDefaultTradingLevel;
		// ---------------------------------------
		defaultProcessingMode = aDefaultProcessingMode;
		// Stored raw in any casing; normalization happens only when read through getRebateType(),
		// so code reading the public field directly sees the unnormalized value.
		rebateType = aRebateType;
		rebateAmount = aRebateAmount;
		externalIBId = aExternalIBId;
		isDropDownEnabled = aIsDropDownEnabled;
		// ---------------------------------------
		cookieSendEnabled = ss22cookieSendEnabled;
		cookieSendDomain = ss22cookieSendDomain;
		cookieSendUrlPath = ss22cookieSendUrlPath;
		cookieSendName = ss22cookieSendName;
		supportTeamName = aSupportTeamName;
		supportPhoneNumber = aSupportPhone;
	}

	/**
	 * Takes the same arguments in the same order as the first constructor plus aLanguage at the
	 * end, and repeats the same assignments. A field added to one constructor must also be added
	 * to the other, or instances built the other way will leave it at its default.
	 */
	public IntroducingBrokerData(
			Long aIntroducingBrokerId,
			long aDealingDeskId,
			String aDefaultDepositCurrencyId,
			String aShortName,
			String aFullName,
			String aIntroducingBrokerCode,
			IntroducingBrokerType aIntroducingBrokerType,
			String aSystemEmail,
			String aSupportEmail,
			String aInfoEmail,
			String aHomePageURL,
			String aBuildCustomizationLabel,
			Boolean aIsOnlineRegistrationAutoRegistrationEnabled,
			Boolean aIsRetailTraderRegistrationByIBEnabled,
			Boolean aIsAutoRegistrationEnabled,
			Long aDefaultTradesetId,
			Double aDefaultMarginCallLevel,
			Double aDefaultLiquidationMarginLevel,
			Double aDefaultDeposit,
			Integer aDefaultExpirationPeriod,
			Long aDefaultClientTierId,
			String aSoftwareDownloadURL,
			Boolean aIsOFRGenerateLogin,
			String aOrfGeneratedLoginPrefix,
			Integer aOrfGeneratedLoginNextNum,
			Integer aOrfGeneratedLoginNumWidth,
			Boolean aIsRTIGenerateLogin,
			String aRtiGeneratedLoginPrefix,
			Integer aRtiGeneratedLoginNextNum,
			Integer aRtiGeneratedLoginNumWidth,
			String aRvInitialPage,
			Long aOrfDefaultCountryId,
			Boolean aIsOFRSimpleStart,
			Boolean aIsORFUserExteriorIBNameVisible,
			Boolean aIsORFReturnButtonVisible,
			String aCodAdjustmentBCCEmail,
			Boolean aIsCODAdjustmentBCCEmailEnabled,
			Boolean aIsCODAdjustmentCustomerEmailEnabled,
			Double aDefaultTradingLevel,
			String aDefaultProcessingMode,
			String aRebateType,
			Double aRebateAmount,
			String aExternalIBId,
			Boolean aIsDropDownEnabled,
			String aSupportTeamName,
			String aSupportPhone,
			Integer aOrganizationType,
			boolean ss22cookieSendEnabled,
			String ss22cookieSendDomain,
			String ss22cookieSendUrlPath,
			String ss22cookieSendName,
			String aLanguage) {
		introducingBrokerId = aIntroducingBrokerId;
		dealingDeskId = aDealingDeskId;
		defaultDepositCurrencyId = aDefaultDepositCurrencyId;

		shortName = aShortName;
		fullName = aFullName;
		introducingBrokerCode = aIntroducingBrokerCode;
		introducingBrokerType = aIntroducingBrokerType;
		systemEmail = aSystemEmail;
		supportEmail = aSupportEmail;
		infoEmail = aInfoEmail;
		homePageURL = aHomePageURL;
		buildCustomizationLabel = aBuildCustomizationLabel;
		isOnlineRegistrationAutoRegistrationEnabled = aIsOnlineRegistrationAutoRegistrationEnabled;
		isRetailTraderRegistrationByIBEnabled = aIsRetailTraderRegistrationByIBEnabled;
		isAutoRegistrationEnabled = aIsAutoRegistrationEnabled;
		defaultTradesetId = aDefaultTradesetId;
		defaultMarginCallLevel = aDefaultMarginCallLevel;
		defaultLiquidationMarginLevel = aDefaultLiquidationMarginLevel;
		defaultDeposit = aDefaultDeposit;
		defaultExpirationPeriod = aDefaultExpirationPeriod;
		defaultClientTierId = aDefaultClientTierId;

		softwareDownloadURL = aSoftwareDownloadURL;
		isOFRGenerateLogin = aIsOFRGenerateLogin;
		orfGeneratedLoginPrefix = aOrfGeneratedLoginPrefix;
		orfGeneratedLoginNextNum = aOrfGeneratedLoginNextNum;
		orfGeneratedLoginNumWidth = aOrfGeneratedLoginNumWidth;
		isRTIGenerateLogin = aIsRTIGenerateLogin;
		rtiGeneratedLoginPrefix = aRtiGeneratedLoginPrefix;
		rtiGeneratedLoginNextNum = aRtiGeneratedLoginNextNum;
		rtiGeneratedLoginNumWidth = aRtiGeneratedLoginNumWidth;
		rvInitialPage = aRvInitialPage;
		orfDefaultCountryId = aOrfDefaultCountryId;
		isOFRSimpleStart = aIsOFRSimpleStart;
		isORFUserExteriorIBNameVisible = aIsORFUserExteriorIBNameVisible;
		isORFReturnButtonVisible = aIsORFReturnButtonVisible;
		codAdjustmentBCCEmail = aCodAdjustmentBCCEmail;
		isCODAdjustmentBCCEmailEnabled = aIsCODAdjustmentBCCEmailEnabled;
		isCODAdjustmentCustomerEmailEnabled = aIsCODAdjustmentCustomerEmailEnabled;
		defaultTradingLevel = aDefaultTradingLevel;
		// ---------------------------------------
		defaultProcessingMode = aDefaultProcessingMode;
		rebateType = aRebateType;
		rebateAmount = aRebateAmount;
		externalIBId = aExternalIBId;
		isDropDownEnabled = aIsDropDownEnabled;
		// ---------------------------------------
		cookieSendEnabled = ss22cookieSendEnabled;
		cookieSendDomain = ss22cookieSendDomain;
		cookieSendUrlPath = ss22cookieSendUrlPath;
		cookieSendName = ss22cookieSendName;
		supportTeamName = aSupportTeamName;
		supportPhoneNumber = aSupportPhone;
		// Language configured for the IB
		language = aLanguage;
	}

	// ------------------------------------------------------------------------
	// IIntroducingBrokerInfo INTERFACE IMPLEMENTATION
	// ------------------------------------------------------------------------
	@Override
	public Boolean isDropDownEnabled() {
		// Returns the wrapper as stored, so the result may be null rather than false.
		return isDropDownEnabled;
	}

	@Override
	public String getExternalIBId() {
		return externalIBId;
	}

	@Override
	public Boolean isOFRSimpleStart() {
		return isOFRSimpleStart;
	}

	@Override
	public Boolean isORFUserExteriorIBNameVisible() {
		return isORFUserExteriorIBNameVisible;
	}

	@Override
	public Boolean isORFReturnButtonVisible() {
		return isORFReturnButtonVisible;
	}

	@Override
	public Long getIntroducingBrokerId() {
		return introducingBrokerId;
	}

	/**
	 * Takes a Long, so unlike the overridden primitive variant it can reset the id to null. A call
	 * with a primitive long argument resolves to the long overload, and a null argument resolves
	 * to this one.
	 */
	public void setIntroducingBrokerId(Long id) {
		introducingBrokerId = id;
	}

	@Override
	public void setIntroducingBrokerId(long id) {
		// The primitive argument is autoboxed into the Long field, so after this call
		// getIntroducingBrokerId() is never null.
		introducingBrokerId = id;
	}

	@Override
	public long getDealingDeskId() {
		// Returns the primitive field, which cannot be null, in contrast to
		// getIntroducingBrokerId().
		return dealingDeskId;
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	@Override
	public String getIntroducingBrokerCode() {
		return introducingBrokerCode;
	}

	@Override
	public IntroducingBrokerType getIntroducingBrokerType() {
		return introducingBrokerType;
	}

	@Override
	public String getSystemEmail() {
		return systemEmail;
	}

	@Override
	public String getSupportEmail() {
		return supportEmail;
	}

	@Override
	public String getSupportTeamName() {
		return supportTeamName;
	}

	@Override
	public String getSupportPhoneNumber() {
		return supportPhoneNumber;
	}

	@Override
	public String getInfoEmail() {
		return infoEmail;
	}

	@Override
	public String getHomePageURL() {
		return homePageURL;
	}

	@Override
	public String getBuildCustomizationLabel() {
		return buildCustomizationLabel;
	}

	@Override
	public String getDefaultDepositCurrencyId() {
		return defaultDepositCurrencyId;
	}

	@Override
	public Boolean isOnlineRegistrationAutoRegistrationEnabled() {
		return isOnlineRegistrationAutoRegistrationEnabled;
	}

	@Override
	public Boolean isRetailTraderRegistrationByIBEnabled() {
		return isRetailTraderRegistrationByIBEnabled;
	}

	@Override
	public Boolean isAutoRegistrationEnabled() {
		return isAutoRegistrationEnabled;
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

	@Override
	public Boolean isOFRGenerateLogin() {
		return isOFRGenerateLogin;
	}

	@Override
	public String getORFGeneratedLoginPrefix() {
		return orfGeneratedLoginPrefix;
	}

	@Override
	public Integer getORFGeneratedLoginNextNum() {
		return orfGeneratedLoginNextNum;
	}

	@Override
	public Integer getORFGeneratedLoginNumWidth() {
		return orfGeneratedLoginNumWidth;
	}

	@Override
	public Boolean isRTIGenerateLogin() {
		return isRTIGenerateLogin;
	}

	@Override
	public String getRTIGeneratedLoginPrefix() {
		return rtiGeneratedLoginPrefix;
	}

	@Override
	public Integer getRTIGeneratedLoginNextNum() {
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

	@Override
	public String getCODAdjustmentBCCEmail() {
		return codAdjustmentBCCEmail;
	}

	@Override
	public Boolean isCODAdjustmentBCCEmailEnabled() {
		return isCODAdjustmentBCCEmailEnabled;
	}

	@Override
	public Boolean isCODAdjustmentCustomerEmailEnabled() {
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
		// Whatever is stored, only one of two ids comes back. If ProcessingMode.isTicketBased
		// accepts the stored value, the TICKET_MODE id is returned. Otherwise the POSITION_MODE id
		// is returned, so any value that isTicketBased rejects falls back to position mode.
		if (ProcessingMode.isTicketBased(defaultProcessingMode))
			return ProcessingMode.TICKET_MODE.getId();

		return ProcessingMode.POSITION_MODE.getId();
	}

	@Override
	public CoveringMode getDefaultCoveringMode() {
		// Always null: no covering mode is stored here, so callers of the MTMM view must handle a
		// null covering mode.
		return null;
	}

	@Override
	public String getRebateType() {
		// Null is checked before equalsIgnoreCase so that a missing type falls through to the
		// default instead of throwing. For example, "usd" yields "USD", "Pips" yields "PIPS", and
		// null or "EUR" yields "".
		if (rebateType != null && rebateType.equalsIgnoreCase(REBATE_TYPE_USD))
			return REBATE_TYPE_USD;
		if (rebateType != null
				&& rebateType.equalsIgnoreCase(REBATE_TIPE_PIPS))
			return REBATE_TIPE_PIPS;

		// Reached for null and for every unrecognized value, so callers get a non-null string from
		// this method.
		return REBATE_TYPE_DEFAULT;
	}

	@Override
	public Double getRebateAmount() {
		return rebateAmount;
	}

	@Override
	public Integer getOrganizationType() {
		// Constant -1 for every instance, independent of the organization type given to the
		// constructors.
		return -1;
	}

	@Override
	public String getSalesCode() {
		// Always null; no sales code is held by this class.
		return null;
	}

	// ------------------------------------------------------------------------
	// Cookie Sending
	// ------------------------------------------------------------------------

	@Override
	public boolean isCookieSendEnabled() {
		// Primitive, so this is false only when the constructor was given false; there is no null
		// case as with the Boolean flags.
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

	@Override
	public String getLanguage() {
		// Null for instances built with the first constructor, unless the public field has been
		// set since.
		return language;
	}

	@Override
	public String getMerchantAccount() {
		// Null unless the public field has been assigned, since no constructor sets it.
		return merchantAccount;
	}

	@Override
	public String getDeptCode() {
		// Null unless the public deptCode field has been assigned directly.
		return deptCode;
	}
}
