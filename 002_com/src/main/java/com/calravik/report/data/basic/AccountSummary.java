/*
 * Holds the figures of one account over a period as immutable values: beginning and ending
 * balances, realised and unrealised results, cash movements, commissions and rollovers, leverage
 * and margin levels, and the identifying ids and names of the account and its mm, ib and mt. The
 * constructor takes all 49 values in a fixed positional order and stores them as given; the only
 * derived getter is getCommissions, which drops the sign. Seven of the String parameters are
 * null-checked, externalAccountId is declared nullable, and mmShortName and mmFullName are stored
 * without any check.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The immutable representation of an account summary.
 */
public final class AccountSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The beginning figures pair with the ending ones further down (beginningUpl with endingUpl,
     * beginningCod with endingCod, beginningMargin with endingMargin), and each side is supplied
     * by the caller rather than computed here.
     */
    private final double beginningAccountValue;
    private final double beginningUpl;
    private final double beginningCod;
    private final double rplAdjustments;
    private final double rplFromSettledTrades;
    private final double deposits;
    private final double withdrawals;
    /**
     * The combined figure is passed in separately and not worked out from deposits and
     * withdrawals, so all three are shown exactly as the caller supplies them.
     */
    private final double depositsWithdrawals;
    private final double endingUpl;
    /**
     * Stored with its sign; only getCommissions removes it, while commissionsAdjustments and the
     * rollover figures keep theirs.
     */
    private final double commissions;
    private final double rolloverDebitsCredits;
    private final double commissionsAdjustments;
    private final double rolloverDebitCreditAdjustments;
    private final double endingCod;
    private final double bonusBalance;
    /**
     * Both ending values are supplied directly; nothing here checks how they relate to commissions
     * or to each other.
     */
    private final double endingAccountValueExcludingCommissions;
    private final double endingAccountValueIncludingCommissions;
    private final double plForThePeriod;
    /**
     * Leverage values are whole numbers held as long, while the margin call and liquidation levels
     * next to them are doubles.
     */
    private final long beginningLeverage;
    private final double beginningMarginCallLevel;
    private final double beginningLiquidationLevel;
    private final long endingLeverage;
    private final double endingMarginCallLevel;
    private final double endingLiquidationLevel;
    /**
     * mmShortName and mmFullName are the only names not null-checked in the constructor, so their
     * getters can return null.
     */
    private final long mmId;
    private final String mmShortName;
    private final String mmFullName;
    private final long ibId;
    private final String ibShortName;
    private final String ibFullName;
    private final long mtId;
    /**
     * processingMode and tradingMode are free-form Strings, required non-null but not checked
     * against any fixed set of values.
     */
    private final String processingMode;
    private final String mtShortName;
    private final String mtFullName;
    private final long accountId;
    /**
     * Held as a plain String here, unlike the RmGroup object used by AccountOperation.
     */
    private final String rmGroup;
    /**
     * Lot sizes are long here, while AccountPosition holds its lot size as int.
     */
    private final long beginningLotSize;
    private final long endingLotSize;
    @Nullable
    private final String externalAccountId;
    private final String tradingMode;
    private final boolean marginStatus;
    private final double beginningMargin;
    private final double endingMargin;
    private final double endingTradingLevel;
    /**
     * The field keeps the is prefix, and its getter is named isAccountEnabled, so bean-style tools
     * read the property as accountEnabled.
     */
    private final boolean isAccountEnabled;
    private final double freeMarginIncludingCommissions;
    private final double redeemableAccountEquity;
    private final double endingMarginCallValue;
    private final double endingLiquidationMarginValue;

    /**
     * The 49 parameters are positional and long runs share a type, for example 18 doubles at the
     * start, so two transposed arguments still compile and end up in the wrong fields; any new
     * field must be added in the same place in the parameter list, the assignments and the
     * getters.
     */
    public AccountSummary(final double beginningAccountValue,
                          final double beginningUpl,
                          final double beginningCod,
                          final double rplAdjustments,
                          final double rplFromSettledTrades,
                          final double deposits,
                          final double withdrawals,
                          final double depositsWithdrawals,
                          final double endingUpl,
                          final double commissions,
                          final double rolloverDebitsCredits,
                          final double commissionsAdjustments,
                          final double rolloverDebitCreditAdjustments,
                          final double endingCod,
                          final double bonusBalance,
                          final double endingAccountValueExcludingCommissions,
                          final double endingAccountValueIncludingCommissions,
                          final double plForThePeriod,
                          final long beginningLeverage,
                          final double beginningMarginCallLevel,
                          final double beginningLiquidationLevel,
                          final long endingLeverage,
                          final double endingMarginCallLevel,
                          final double endingLiquidationLevel,
                          final long mmId,
                          final String mmShortName,
                          final String mmFullName,
                          final long ibId,
                          final String ibShortName,
                          final String ibFullName,
                          final long mtId,
                          final String processingMode,
                          final String mtShortName,
                          final String mtFullName,
                          final long accountId,
                          final String rmGroup,
                          final long beginningLotSize,
                          final long endingLotSize,
                          @Nullable final String externalAccountId,
                          final String tradingMode,
                          final boolean marginStatus,
                          final double beginningMargin,
                          final double endingMargin,
                          final double endingTradingLevel,
                          final boolean isAccountEnabled,
                          final double freeMarginIncludingCommissions,
                          final double redeemableAccountEquity,
                          final double endingMarginCallValue,
                          final double endingLiquidationMarginValue) {
        // Numbers and booleans are copied as given, with no range or consistency checks, so
        // negative margins or levels are accepted.
        this.beginningAccountValue = beginningAccountValue;
        this.beginningUpl = beginningUpl;
        this.beginningCod = beginningCod;
        this.rplAdjustments = rplAdjustments;
        this.rplFromSettledTrades = rplFromSettledTrades;
        this.deposits = deposits;
        this.withdrawals = withdrawals;
        this.depositsWithdrawals = depositsWithdrawals;
        this.endingUpl = endingUpl;
        this.commissions = commissions;
        this.rolloverDebitsCredits = rolloverDebitsCredits;
        this.commissionsAdjustments = commissionsAdjustments;
        this.rolloverDebitCreditAdjustments = rolloverDebitCreditAdjustments;
        this.endingCod = endingCod;
        this.bonusBalance = bonusBalance;
        this.endingAccountValueExcludingCommissions = endingAccountValueExcludingCommissions;
        this.endingAccountValueIncludingCommissions = endingAccountValueIncludingCommissions;
        this.plForThePeriod = plForThePeriod;
        this.beginningLeverage = beginningLeverage;
        this.beginningMarginCallLevel = beginningMarginCallLevel;
        this.beginningLiquidationLevel = beginningLiquidationLevel;
        this.endingLeverage = endingLeverage;
        this.endingMarginCallLevel = endingMarginCallLevel;
        this.endingLiquidationLevel = endingLiquidationLevel;
        // Assigned without Objects.requireNonNull, so these three can hold whatever the caller
        // passes, including null names.
        this.mmId = mmId;
        this.mmShortName = mmShortName;
        this.mmFullName = mmFullName;
        this.ibId = ibId;
        // The seven checks run in order, and the first null stops construction with a
        // NullPointerException naming that parameter.
        this.ibShortName = Objects.requireNonNull(ibShortName, "ibShortName");
        this.ibFullName = Objects.requireNonNull(ibFullName, "ibFullName");
        this.mtId = mtId;
        this.processingMode = Objects.requireNonNull(processingMode, "processingMode");
        this.mtShortName = Objects.requireNonNull(mtShortName, "mtShortName");
        this.mtFullName = Objects.requireNonNull(mtFullName, "mtFullName");
        this.accountId = accountId;
        this.rmGroup = Objects.requireNonNull(rmGroup, "rmGroup");
        this.beginningLotSize = beginningLotSize;
        this.endingLotSize = endingLotSize;
        // Declared @Nullable and stored without a check, so an account with no external id carries
        // null through to getExternalAccountId.
        this.externalAccountId = externalAccountId;
        this.tradingMode = Objects.requireNonNull(tradingMode, "tradingMode");
        this.marginStatus = marginStatus;
        this.beginningMargin = beginningMargin;
        this.endingMargin = endingMargin;
        this.endingTradingLevel = endingTradingLevel;
        this.isAccountEnabled = isAccountEnabled;
        this.freeMarginIncludingCommissions = freeMarginIncludingCommissions;
        this.redeemableAccountEquity = redeemableAccountEquity;
        this.endingMarginCallValue = endingMarginCallValue;
        this.endingLiquidationMarginValue = endingLiquidationMarginValue;
    }

    public double getBeginningAccountValue() {
        return this.beginningAccountValue;
    }

    public double getBeginningUpl() {
        return this.beginningUpl;
    }

    public double getBeginningCod() {
        return this.beginningCod;
    }

    public double getRplAdjustments() {
        return this.rplAdjustments;
    }

    public double getRplFromSettledTrades() {
        return this.rplFromSettledTrades;
    }

    public double getDeposits() {
        return this.deposits;
    }

    public double getWithdrawals() {
        return this.withdrawals;
    }

    public double getDepositsWithdrawals() {
        return this.depositsWithdrawals;
    }

    public double getEndingUpl() {
        return this.endingUpl;
    }

    /**
     * Returns the magnitude only: a stored -12.5 and a stored 12.5 both read as 12.5, so the sign
     * is lost to every caller.
     */
    public double getCommissions() {
        return Math.abs(this.commissions);
    }

    public double getRolloverDebitsCredits() {
        return this.rolloverDebitsCredits;
    }

    /**
     * Unlike getCommissions, this keeps the sign the caller supplied.
     */
    public double getCommissionsAdjustments() {
        return this.commissionsAdjustments;
    }

    public double getRolloverDebitCreditAdjustments() {
        return this.rolloverDebitCreditAdjustments;
    }

    public double getEndingCod() {
        return this.endingCod;
    }

    public double getBonusBalance() {
        return this.bonusBalance;
    }

    public double getEndingAccountValueExcludingCommissions() {
        return this.endingAccountValueExcludingCommissions;
    }

    public double getEndingAccountValueIncludingCommissions() {
        return this.endingAccountValueIncludingCommissions;
    }

    public double getPlForThePeriod() {
        return this.plForThePeriod;
    }

    public long getBeginningLeverage() {
        return this.beginningLeverage;
    }

    public double getBeginningMarginCallLevel() {
        return this.beginningMarginCallLevel;
    }

    public double getBeginningLiquidationLevel() {
        return this.beginningLiquidationLevel;
    }

    public long getEndingLeverage() {
        return this.endingLeverage;
    }

    public double getEndingMarginCallLevel() {
        return this.endingMarginCallLevel;
    }

    public double getEndingLiquidationLevel() {
        return this.endingLiquidationLevel;
    }

    public long getMmId() {
        return this.mmId;
    }

    /**
     * May return null, because the constructor stores this name without a null check.
     */
    public String getMmShortName() {
        return this.mmShortName;
    }

    public String getMmFullName() {
        return this.mmFullName;
    }

    public long getIbId() {
        return this.ibId;
    }

    public String getIbShortName() {
        return this.ibShortName;
    }

    public String getIbFullName() {
        return this.ibFullName;
    }

    public long getMtId() {
        return this.mtId;
    }

    public String getProcessingMode() {
        return this.processingMode;
    }

    public String getMtShortName() {
        return this.mtShortName;
    }

    public String getMtFullName() {
        return this.mtFullName;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public String getRmGroup() {
        return this.rmGroup;
    }

    public long getBeginningLotSize() {
        return this.beginningLotSize;
    }

    public long getEndingLotSize() {
        return this.endingLotSize;
    }

    /**
     * Callers must allow for null, because the constructor stores whatever it is given here.
     */
    @Nullable
    public String getExternalAccountId() {
        return this.externalAccountId;
    }

    public String getTradingMode() {
        return this.tradingMode;
    }

    /**
     * Returns the marginStatus flag exactly as supplied; the is prefix makes bean tools read it as
     * the property marginStatus.
     */
    public boolean isMarginStatus() {
        return this.marginStatus;
    }

    public double getBeginningMargin() {
        return this.beginningMargin;
    }

    public double getEndingMargin() {
        return this.endingMargin;
    }

    public double getEndingTradingLevel() {
        return this.endingTradingLevel;
    }

    /**
     * Named without the get prefix to suit the boolean bean convention, so the property reads as
     * accountEnabled rather than isAccountEnabled.
     */
    public boolean isAccountEnabled() {
        return this.isAccountEnabled;
    }

    public double getFreeMarginIncludingCommissions() {
        return this.freeMarginIncludingCommissions;
    }

    public double getRedeemableAccountEquity() {
        return this.redeemableAccountEquity;
    }

    public double getEndingMarginCallValue() {
        return this.endingMarginCallValue;
    }

    public double getEndingLiquidationMarginValue() {
        return this.endingLiquidationMarginValue;
    }
}
