/*
 * Immutable, final, serializable snapshot of one account's figures for a period, grouped as the
 * field comments show into beginning balances, settled-trade results, cash movements, ending
 * values, the period total and details of the linked pam account. Every value arrives through the
 * single constructor and leaves through a matching getter. No figure is computed or cross-checked
 * here, so a total such as totalDepositsWithdrawals equals deposits plus withdrawals only if the
 * caller made it so. getTotalCommissions is the only getter that alters what it returns.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public final class PamAccountSummary implements Serializable {

	/**
	 * Kept constant, so Java serialization treats builds with different fields as compatible: a
	 * field missing from an older stream is left at its default, such as 0.0 for a double.
	 */
	private static final long serialVersionUID = 1L;

	//Account details
	private final long accountId;
	//Beginning Balance (BOM)
	private final double beginningAccountValue;
	private final double beginningUnrealizedPL;
	private final double codBeginningBalance;
	//PL from settled trades (Summary)
	private final double totalRplAdjustments;
	private final double totalRplFromSettledTrades;
	//COD (Summary)
	private final double totalDeposits;
	private final double totalWithdrawals;
	private final double totalDepositsWithdrawals;
	//Ending (EOM)
	private final double endingUpl;
	/**
	 * Stored with whatever sign the caller gives; only getTotalCommissions normalises it.
	 */
	private final double totalCommissions;
	private final double totalRolloverDebitsCredits;
	/**
	 * Commission adjustments keep their sign through the getter, unlike totalCommissions.
	 */
	private final double totalCommissionsAdjustments;
	private final double totalRolloverDebitCreditAdjustments;
	private final double endingCod;
	private final double bonusBalance;
	/**
	 * The two ending values are stored independently; neither is derived from the other using
	 * totalCommissions.
	 */
	private final double endingAccountValueExcludingCommissions;
	private final double endingAccountValueIncludingCommissions;
	//Total
	private final double totalPlForThePeriod;
	//Other
	@Nullable
	private final String externalAccountId;
	/**
	 * pamAccountId is separate from accountId, and nothing here ties the two together.
	 */
	private final long pamAccountId;
	private final long pamAccountHolderId;
	private final String pamAccountHolderShortName;
	private final String pamAccountHolderFullName;
	/**
	 * No range check is applied to these ratios or to the margin figures below; negative or NaN
	 * values are kept as given.
	 */
	private final double beginningPercentage;
	private final double endingPercentage;
	private final double endingMargin;
	private final double endingTradingLevel;
	private final double redeemableAccountEquity;
	private final double endMarginCallValue;
	private final double endLiquidationMarginValue;

	/**
	 * Takes 31 arguments by position, 25 of them doubles, so two swapped figures compile and run
	 * unnoticed, and callers must follow this exact order. A null holder short or full name fails
	 * here with a NullPointerException naming that parameter, while externalAccountId is the only
	 * string that may be null.
	 */
	public PamAccountSummary(long accountId,
							 double beginningAccountValue, double beginningUnrealizedPL, double codBeginningBalance,
							 double totalRplAdjustments, double totalRplFromSettledTrades,
							 double totalDeposits, double totalWithdrawals, double totalDepositsWithdrawals,
							 double endingUpl, double totalCommissions, double totalRolloverDebitsCredits,
							 double totalCommissionsAdjustments, double totalRolloverDebitCreditAdjustments,
							 double endingCod, double bonusBalance,
							 double endingAccountValueExcludingCommissions, double endingAccountValueIncludingCommissions,
							 double totalPlForThePeriod, @Nullable String externalAccountId,
							 long pamAccountId, long pamAccountHolderId,
							 String pamAccountHolderShortName, String pamAccountHolderFullName,
							 double beginningPercentage, double endingPercentage, double endingMargin,
							 double endingTradingLevel, double redeemableAccountEquity,
							 double endMarginCallValue, double endLiquidationMarginValue) {
		this.accountId = accountId;
		this.beginningAccountValue = beginningAccountValue;
		this.beginningUnrealizedPL = beginningUnrealizedPL;
		this.codBeginningBalance = codBeginningBalance;
		this.totalRplAdjustments = totalRplAdjustments;
		this.totalRplFromSettledTrades = totalRplFromSettledTrades;
		this.totalDeposits = totalDeposits;
		this.totalWithdrawals = totalWithdrawals;
		this.totalDepositsWithdrawals = totalDepositsWithdrawals;
		this.endingUpl = endingUpl;
		this.totalCommissions = totalCommissions;
		this.totalRolloverDebitsCredits = totalRolloverDebitsCredits;
		this.totalCommissionsAdjustments = totalCommissionsAdjustments;
		this.totalRolloverDebitCreditAdjustments = totalRolloverDebitCreditAdjustments;
		this.endingCod = endingCod;
		this.bonusBalance = bonusBalance;
		this.endingAccountValueExcludingCommissions = endingAccountValueExcludingCommissions;
		this.endingAccountValueIncludingCommissions = endingAccountValueIncludingCommissions;
		this.totalPlForThePeriod = totalPlForThePeriod;
		this.externalAccountId = externalAccountId;
		this.pamAccountId = pamAccountId;
		this.pamAccountHolderId = pamAccountHolderId;
		// Checking both holder names here means a summary never holds null for them, so their
		// getters need no null handling, unlike getExternalAccountId.
		this.pamAccountHolderShortName = Objects.requireNonNull(pamAccountHolderShortName, "pamAccountHolderShortName");
		this.pamAccountHolderFullName = Objects.requireNonNull(pamAccountHolderFullName, "pamAccountHolderFullName");
		this.beginningPercentage = beginningPercentage;
		this.endingPercentage = endingPercentage;
		this.endingMargin = endingMargin;
		this.endingTradingLevel = endingTradingLevel;
		this.redeemableAccountEquity = redeemableAccountEquity;
		this.endMarginCallValue = endMarginCallValue;
		this.endLiquidationMarginValue = endLiquidationMarginValue;
	}

	public long getAccountId() {
		return accountId;
	}

	public double getBeginningAccountValue() {
		return beginningAccountValue;
	}

	public double getBeginningUnrealizedPL() {
		return beginningUnrealizedPL;
	}

	public double getCodBeginningBalance() {
		return codBeginningBalance;
	}

	public double getTotalRplAdjustments() {
		return totalRplAdjustments;
	}

	public double getTotalRplFromSettledTrades() {
		return totalRplFromSettledTrades;
	}

	public double getTotalDeposits() {
		return totalDeposits;
	}

	public double getTotalWithdrawals() {
		return totalWithdrawals;
	}

	public double getTotalDepositsWithdrawals() {
		return totalDepositsWithdrawals;
	}

	public double getEndingUpl() {
		return endingUpl;
	}

	/**
	 * Returns the size only, so a stored -12.5 and a stored 12.5 both read as 12.5, and the raw
	 * sign cannot be recovered through this class.
	 */
	public double getTotalCommissions() {
		return Math.abs(totalCommissions);
	}

	public double getTotalRolloverDebitsCredits() {
		return totalRolloverDebitsCredits;
	}

	public double getTotalCommissionsAdjustments() {
		return totalCommissionsAdjustments;
	}

	public double getTotalRolloverDebitCreditAdjustments() {
		return totalRolloverDebitCreditAdjustments;
	}

	public double getEndingCod() {
		return endingCod;
	}

	public double getBonusBalance() {
		return bonusBalance;
	}

	public double getEndingAccountValueExcludingCommissions() {
		return endingAccountValueExcludingCommissions;
	}

	public double getEndingAccountValueIncludingCommissions() {
		return endingAccountValueIncludingCommissions;
	}

	public double getTotalPlForThePeriod() {
		return totalPlForThePeriod;
	}

	/**
	 * Null when the caller had no external id; callers must handle that before formatting it.
	 */
	@Nullable
	public String getExternalAccountId() {
		return externalAccountId;
	}

	public long getPamAccountId() {
		return pamAccountId;
	}

	public long getPamAccountHolderId() {
		return pamAccountHolderId;
	}

	public String getPamAccountHolderShortName() {
		return pamAccountHolderShortName;
	}

	public String getPamAccountHolderFullName() {
		return pamAccountHolderFullName;
	}

	public double getBeginningPercentage() {
		return beginningPercentage;
	}

	public double getEndingPercentage() {
		return endingPercentage;
	}

	public double getEndingMargin() {
		return endingMargin;
	}

	public double getEndingTradingLevel() {
		return endingTradingLevel;
	}

	public double getRedeemableAccountEquity() {
		return redeemableAccountEquity;
	}

	public double getEndMarginCallValue() {
		return endMarginCallValue;
	}

	public double getEndLiquidationMarginValue() {
		return endLiquidationMarginValue;
	}

}
