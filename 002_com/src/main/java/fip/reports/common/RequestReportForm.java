/*
 * Carries the parameters of a report request: the report type, brokers, dealing desk, accounts,
 * date range, user-type and group filters, interface flags and rebate settings. The fields are
 * public and also have accessors, and the form is Serializable. The filter flags are boxed
 * Booleans that start as null. checkUserType and checkGroupType replace null with defaults that
 * depend on whether requestReport is set, and the no-arg constructor runs both. Id getters turn
 * null into the sentinel -1, and the dealing desk name getters turn it into "N/A".
 */
package fip.reports.common;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RequestReportForm implements Serializable {

	private static final long serialVersionUID = 1861071960319386884L;

	/**
	 * Final and set by each constructor; only the no-arg constructor makes it true.
	 */
	public final boolean isLongDateFormat;

	/**
	 * Boxed so that null can mean no report has been chosen yet. Both check methods branch on
	 * this, and getRequestReport reports null as -1.
	 */
	public Integer requestReport;

	public List ibrokersList;
	public List dealingDesksList;
	public Long dealingDeskId;
	public String dealingDeskShortName;
	public String dealingDeskFullName;
	public Long accountId;
	public List<Long> accountIds;
	public Long userId;
	public Long businessPartyId;
	public Date fromDate;
	public boolean isFromDateFormatError;
	/**
	 * The error source text is only cleared by checkDates, and only when the matching date is
	 * present.
	 */
	public String fromDateFormatErrorSourse;
	public Date toDate;
	public boolean isToDateFormatError;
	public String toDateFormatErrorSourse;
	public String reportCurrencyType;
	public String reportCurrency;
	/**
	 * These flags may be null. The boolean accessors such as isMarketTakerUserType() unbox them,
	 * so a flag must be set by a constructor, a setter or checkUserType before its accessor is
	 * read.
	 */
	public Boolean isMarketTakerUserType;
	public Boolean isDealerUserType;
	public Boolean isIBrokerUserType;
	public Boolean isBackofficeUserType;
	public Boolean isSystemUserType;
	public Boolean isReportViewerUserType;

	/**
	 * Its accessor returns the boxed value, so callers may get null.
	 */
	public Boolean isNextAccountStatementReport;
	/**
	 * Each of these last-seen ids reads as -1 through its getter while it is null.
	 */
	public Long lastIbrokerId;
	public Long lastMarketTakerId;
	public Long lastAccountId;

	/**
	 * Group and position filters. The boolean accessors unbox them, so checkGroupType or a setter
	 * must give each one a value before it is read.
	 */
	public Boolean isShowRiskGroupAccounts;
	public Boolean isShowNonRiskGroupAccounts;
	public Boolean isShowSTPCustomers;
	public Boolean isShowNonSTPCustomers;
    public Boolean isShowMTPositions;
    public Boolean isShowOtherPositions;
    public Boolean isShowMMPositions;
    public Boolean isShowTestDemoRegistrations;

    /**
     * Primitive flags default to false, and no constructor sets any of them to true.
     */
    public boolean isThisIBInterface;
	public boolean isThisRVInterface;
	public boolean isThisBOInterface;
	public boolean isThisSYSInterface;
	public boolean isThisTrInterface;
	public boolean isThisDiInterface;
	public Double ibrokerRebate;
	public boolean isLotRebateMethod;
	public Collection<String> testRegistrationEmails;
	public String operationType;
	public boolean sortByOperationType;

	/**
	 * Sets only isLongDateFormat to false. Every boxed field stays null and neither check method
	 * is called, so the unboxing accessors need checkUserType, checkGroupType or setters first.
	 */
	public RequestReportForm(final long forexDayBeginTime) {
		isLongDateFormat = false;
	}

	/**
	 * requestReport is still null here, so both check methods take their default branch. This sets
	 * every user type to TRUE and every group filter to TRUE except test/demo registrations, which
	 * become FALSE.
	 */
	public RequestReportForm() {
		isLongDateFormat = true;
		checkUserType();
		checkGroupType();
	}

	/**
	 * The primitive flags are autoboxed, so the six user-type flags and four group filters given
	 * here are non-null. isShowMTPositions, isShowOtherPositions, isShowMMPositions and
	 * isShowTestDemoRegistrations stay null until set or normalised by checkGroupType.
	 */
	public RequestReportForm(final int requestReport,
	                         final List ibrokersList,
	                         final Date fromDate,
	                         final Date toDate,
	                         final boolean isMarketTakerUserType,
	                         final boolean isDealerUserType,
	                         final boolean isIBrokerUserType,
	                         final boolean isBackofficeUserType,
	                         final boolean isSystemUserType,
	                         final boolean isReportViewerUserType,
	                         final boolean isShowRiskGroupAccounts,
	                         final boolean isShowNonRiskGroupAccounts,
	                         final boolean isShowSTPCustomers,
	                         final boolean isShowNonSTPCustomers) {
		this.requestReport = requestReport;
		this.ibrokersList = ibrokersList;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.isFromDateFormatError = false;
		this.fromDateFormatErrorSourse = null;
		this.isToDateFormatError = false;
		this.toDateFormatErrorSourse = null;
		this.isMarketTakerUserType = isMarketTakerUserType;
		this.isDealerUserType = isDealerUserType;
		this.isIBrokerUserType = isIBrokerUserType;
		this.isBackofficeUserType = isBackofficeUserType;
		this.isSystemUserType = isSystemUserType;
		this.isReportViewerUserType = isReportViewerUserType;
		this.isShowRiskGroupAccounts = isShowRiskGroupAccounts;
		this.isShowNonRiskGroupAccounts = isShowNonRiskGroupAccounts;
		this.isShowSTPCustomers = isShowSTPCustomers;
		this.isShowNonSTPCustomers = isShowNonSTPCustomers;
		this.isLongDateFormat = false;
		this.isThisIBInterface = false;
		this.isThisRVInterface = false;
		this.isThisBOInterface = false;
		this.isThisSYSInterface = false;
		this.isThisTrInterface = false;
		this.isThisDiInterface = false;
	}

	/**
	 * Marks each date as an error when it is null. The error source is cleared only for a date
	 * that is present; a missing date keeps whatever source text was already stored.
	 */
	public void checkDates() {
		this.isFromDateFormatError = fromDate == null;
		if (!isFromDateFormatError)
			this.fromDateFormatErrorSourse = null;
		this.isToDateFormatError = toDate == null;
		if (!isToDateFormatError)
			this.toDateFormatErrorSourse = null;
	}

	/**
	 * When requestReport is set, only null flags are replaced, with FALSE, and chosen values are
	 * kept. When it is null, all six flags are forced to TRUE, overwriting earlier values. For
	 * example, requestReport 3 with isDealerUserType null gives FALSE, while requestReport null
	 * with isDealerUserType FALSE gives TRUE.
	 */
	public void checkUserType() {
		if (requestReport != null) {
			isMarketTakerUserType = isMarketTakerUserType == null ? FALSE : isMarketTakerUserType;
			isDealerUserType = isDealerUserType == null ? FALSE : isDealerUserType;
			isIBrokerUserType = isIBrokerUserType == null ? FALSE : isIBrokerUserType;
			isBackofficeUserType = isBackofficeUserType == null ? FALSE : isBackofficeUserType;
			isSystemUserType = isSystemUserType == null ? FALSE : isSystemUserType;
			isReportViewerUserType = isReportViewerUserType == null ? FALSE : isReportViewerUserType;
		} else {
			isMarketTakerUserType = TRUE;
			isDealerUserType = TRUE;
			isIBrokerUserType = TRUE;
			isBackofficeUserType = TRUE;
			isSystemUserType = TRUE;
			isReportViewerUserType = TRUE;
		}
	}

	/**
	 * Follows the same rule as checkUserType for the eight group and position filters: null
	 * becomes FALSE once a report is chosen, and values are forced when none is.
	 */
	public void checkGroupType() {
		if (requestReport != null) {
			isShowRiskGroupAccounts = isShowRiskGroupAccounts == null ? FALSE : isShowRiskGroupAccounts;
			isShowNonRiskGroupAccounts = isShowNonRiskGroupAccounts == null ? FALSE : isShowNonRiskGroupAccounts;
			isShowNonSTPCustomers = isShowNonSTPCustomers == null ? FALSE : isShowNonSTPCustomers;
			isShowSTPCustomers = isShowSTPCustomers == null ? FALSE : isShowSTPCustomers;
            isShowMTPositions = isShowMTPositions == null ? FALSE : isShowMTPositions;
            isShowOtherPositions = isShowOtherPositions == null ? FALSE : isShowOtherPositions;
            isShowMMPositions = isShowMMPositions == null ? FALSE : isShowMMPositions;
            isShowTestDemoRegistrations = isShowTestDemoRegistrations == null ? FALSE : isShowTestDemoRegistrations;
		} else {
			isShowRiskGroupAccounts = TRUE;
			isShowNonRiskGroupAccounts = TRUE;
			isShowNonSTPCustomers = TRUE;
			isShowSTPCustomers = TRUE;
            isShowMTPositions = TRUE;
            isShowOtherPositions = TRUE;
            isShowMMPositions = TRUE;
            // Test/demo registrations are the one filter whose default, with no report chosen, is
            // FALSE instead of TRUE.
            isShowTestDemoRegistrations = FALSE;
        }
    }

	public long getDealingDeskId() {
		// Returns -1 while no desk is set, so callers compare against -1, not null.
		return dealingDeskId == null ? -1 : dealingDeskId;
	}

	public void setDealingDeskId(final Long dealingDeskId) {
		this.dealingDeskId = dealingDeskId;
	}

	public String getDealingDeskShortName() {
		// Falls back to "N/A" for display; the full name getter below does the same.
		return dealingDeskShortName != null ? dealingDeskShortName : "N/A";
	}

	public void setDealingDeskShortName(final String dealingDeskShortName) {
		this.dealingDeskShortName = dealingDeskShortName;
	}

	public String getDealingDeskFullName() {
		return dealingDeskFullName != null ? dealingDeskFullName : "N/A";
	}

	public void setDealingDeskFullName(final String dealingDeskFullName) {
		this.dealingDeskFullName = dealingDeskFullName;
	}

	public long getAccountId() {
		return accountId == null ? -1 : accountId;
	}

	/**
	 * Takes a primitive, so this setter cannot reset the id to null. getAccountId returns -1 only
	 * while the field itself is null.
	 */
	public void setAccountId(final long accountId) {
		this.accountId = accountId;
	}

	public long getUserId() {
		return userId == null ? -1 : userId;
	}

	/**
	 * Unlike getUserId, this returns the boxed value as is, so it may be null.
	 */
	public Long getBusinessPartyId() {
		return businessPartyId;
	}

	public List getIbrokersList() {
		return ibrokersList;
	}

	public void setIbrokersList(final List ibrokersList) {
		this.ibrokersList = ibrokersList;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(final Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(final Date toDate) {
		this.toDate = toDate;
	}

	public int getRequestReport() {
		// Returns -1 when no report type has been chosen.
		return requestReport == null ? -1 : requestReport;
	}

	public void setRequestReport(final int requestReport) {
		this.requestReport = requestReport;
	}

	public boolean isMarketTakerUserType() {
		// Unboxes the field and so needs it non-null; the same holds for every boolean filter
		// accessor below that reads a Boolean field.
		return isMarketTakerUserType;
	}

	public void setMarketTakerUserType(final boolean marketTakerUserType) {
		isMarketTakerUserType = marketTakerUserType;
	}

	public boolean isDealerUserType() {
		return isDealerUserType;
	}

	public void setDealerUserType(final boolean dealerUserType) {
		isDealerUserType = dealerUserType;
	}

	public boolean isReportViewerUserType() {
		return isReportViewerUserType;
	}

	public void setReportViewerUserType(final boolean reportViewerUserType) {
		isReportViewerUserType = reportViewerUserType;
	}

	public boolean isIBrokerUserType() {
		return isIBrokerUserType;
	}

	public void setIBrokerUserType(final boolean IBrokerUserType) {
		isIBrokerUserType = IBrokerUserType;
	}

	public boolean isBackofficeUserType() {
		return isBackofficeUserType;
	}

	public void setBackofficeUserType(final boolean backofficeUserType) {
		isBackofficeUserType = backofficeUserType;
	}

	public boolean isSystemUserType() {
		return isSystemUserType;
	}

	public void setSystemUserType(final boolean systemUserType) {
		isSystemUserType = systemUserType;
	}

	public Boolean isNextAccountStatementReport() {
		// Returns the Boolean as stored, without unboxing, so null passes through to the caller.
		return isNextAccountStatementReport;
	}

	public long getLastIbrokerId() {
		// Each of these three getters maps a null id to -1.
		return lastIbrokerId == null ? -1 : lastIbrokerId;
	}

	public long getLastMarketTakerId() {
		return lastMarketTakerId == null ? -1 : lastMarketTakerId;
	}

	public long getLastAccountId() {
		return lastAccountId == null ? -1 : lastAccountId;
	}

	public Double getIbrokerRebate() {
		return ibrokerRebate;
	}

	public boolean isLotRebateMethod() {
		// Primitive field, so it reads false until assigned.
		return isLotRebateMethod;
	}

	public boolean isShowRiskGroupAccounts() {
		return isShowRiskGroupAccounts;
	}

	public void setShowRiskGroupAccounts(final boolean isShowRiskGroupAccounts) {
		this.isShowRiskGroupAccounts = isShowRiskGroupAccounts;
	}

	public boolean isShowNonRiskGroupAccounts() {
		return isShowNonRiskGroupAccounts;
	}

	public void setShowNonRiskGroupAccounts(final boolean isShowNonRiskGroupAccounts) {
		this.isShowNonRiskGroupAccounts = isShowNonRiskGroupAccounts;
	}

	public boolean isShowSTPCustomers() {
		return isShowSTPCustomers;
	}

	public void setShowSTPCustomers(final boolean isShowSTPCustomers) {
		this.isShowSTPCustomers = isShowSTPCustomers;
	}

	public boolean isShowNonSTPCustomers() {
		return isShowNonSTPCustomers;
	}

	public void setShowNonSTPCustomers(final boolean isShowNonSTPCustomers) {
		this.isShowNonSTPCustomers = isShowNonSTPCustomers;
	}

    public boolean isShowMTPositions() {
        return isShowMTPositions;
    }

    public void setShowMTPositions(boolean showMTPositions) {
        isShowMTPositions = showMTPositions;
    }

    public boolean isShowOtherPositions() {
        return isShowOtherPositions;
    }

    public void setShowOtherPositions(boolean showOtherPositions) {
        isShowOtherPositions = showOtherPositions;
    }

    public boolean isShowMMPositions() {
        return isShowMMPositions;
    }

    public void setShowMMPositions(boolean showMMPositions) {
        isShowMMPositions = showMMPositions;
    }

    public boolean isShowTestDemoRegistrations() {
        return isShowTestDemoRegistrations;
    }

    public void setShowTestDemoRegistrations(boolean showTestDemoRegistrations) {
        isShowTestDemoRegistrations = showTestDemoRegistrations;
    }

    public boolean isThisIBInterface() {
		// These interface flags are primitive, so their accessors never fail on unset values and
		// read false by default.
		return isThisIBInterface;
	}

	public void setThisIBInterface(final boolean thisIBInterface) {
		isThisIBInterface = thisIBInterface;
	}

	public boolean isThisRVInterface() {
		return isThisRVInterface;
	}

	public void setThisRVInterface(final boolean thisRVInterface) {
		isThisRVInterface = thisRVInterface;
	}

	public boolean isThisBOInterface() {
		return isThisBOInterface;
	}

	public void setThisBOInterface(final boolean thisBOInterface) {
		isThisBOInterface = thisBOInterface;
	}

	public boolean isThisSYSInterface() {
		return isThisSYSInterface;
	}

	public void setThisSYSInterface(final boolean thisSYSInterface) {
		isThisSYSInterface = thisSYSInterface;
	}

	public boolean isThisTrInterface() {
		return isThisTrInterface;
	}

	public void setThisTrInterface(final boolean thisTrInterface) {
		isThisTrInterface = thisTrInterface;
	}

	public boolean isThisDiInterface() {
		return isThisDiInterface;
	}

	public void setThisDiInterface(final boolean thisDiInterface) {
		isThisDiInterface = thisDiInterface;
	}

	public List<Long> getAccountIds() {
		return accountIds;
	}

	public void setAccountIds(final List<Long> accountIds) {
		this.accountIds = accountIds;
	}

	public Collection<String> getTestRegistrationEmails() {
		// Returns an empty immutable list instead of null, so callers can iterate without a null
		// check.
		return testRegistrationEmails == null ? Collections.<String>emptyList() : testRegistrationEmails;
	}

	public void setTestRegistrationEmails(final Collection<String> testRegistrationEmails) {
		this.testRegistrationEmails = testRegistrationEmails;
	}

	public boolean isSortByOperationType() {
		return sortByOperationType;
	}

	public String getOperationType() {
		// Treats null, empty and whitespace-only values alike and reports them all as null.
		return StringUtils.isBlank(operationType) ? null : operationType;
	}

}
