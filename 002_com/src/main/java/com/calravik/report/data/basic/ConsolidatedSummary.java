/*
 * Immutable, serializable holder for one account summary of values such as beginning and ending
 * cash, deposits, withdrawals, commissions, margins and bonus. Every amount is a double passed in
 * through a single twenty-argument constructor and returned unchanged by its getter, with two
 * exceptions computed on read. getCommissions drops the sign of the stored commissions, and
 * getRedeemableAccountEquity derives its value from the ending cash and the bonus balance rather
 * than storing it.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;

public final class ConsolidatedSummary implements Serializable {
    /**
     * Part of the serialized form, so the set and types of instance fields must stay compatible
     * with it for stored instances to deserialize.
     */
    private static final long serialVersionUID = 2L;

    private final double beginningAccountValue;
    private final double beginningCod;
    private final double rplAdjustments;
    private final double rplFromSettledTrades;
    private final double deposits;
    private final double withdrawals;
    /**
     * Stored as supplied; nothing here checks that it matches deposits and withdrawals.
     */
    private final double depositsWithdrawals;

    private final double endingUpl;
    private final double rolloverDebitsCredits;
    private final double commissionsAdjustments;
    private final double rolloverDebitCreditAdjustments;
    private final double endingCod;

    private final double bonusBalance;
    private final double endingAccountValueExcludingCommissions;
    private final double endingAccountValueIncludingCommissions;
    /**
     * Stored as supplied and read back signed, unlike commissions, which is returned as an
     * absolute value.
     */
    private final double plForThePeriod;
    private final double beginningMargin;

    private final double endingMargin;
    private final double commissions;
    private final double freeMarginIncludingCommissions;

    /**
     * All twenty parameters are doubles, so the compiler cannot catch two arguments passed in the
     * wrong order, and callers must follow this exact sequence. No value is checked, so NaN,
     * infinities and negatives are kept as given.
     */
    @SuppressWarnings("squid:S107")
    public ConsolidatedSummary(
            double beginningAccountValue,
            double beginningCod,
            double rplAdjustments,
            double rplFromSettledTrades,
            double deposits,

            double withdrawals,
            double depositsWithdrawals,
            double endingUpl,
            double rolloverDebitsCredits,
            double commissionsAdjustments,

            double rolloverDebitCreditAdjustments,
            double endingCod,
            double bonusBalance,
            double endingAccountValueExcludingCommissions,
            double endingAccountValueIncludingCommissions,

            double plForThePeriod,
            double beginningMargin,
            double endingMargin,
            double commissions,
            double freeMarginIncludingCommissions) {
        this.beginningAccountValue = beginningAccountValue;
        this.beginningCod = beginningCod;
        this.rplAdjustments = rplAdjustments;
        this.rplFromSettledTrades = rplFromSettledTrades;
        this.deposits = deposits;

        this.withdrawals = withdrawals;
        this.depositsWithdrawals = depositsWithdrawals;
        this.endingUpl = endingUpl;
        this.rolloverDebitsCredits = rolloverDebitsCredits;
        this.commissionsAdjustments = commissionsAdjustments;

        this.rolloverDebitCreditAdjustments = rolloverDebitCreditAdjustments;
        this.endingCod = endingCod;
        this.bonusBalance = bonusBalance;
        this.endingAccountValueExcludingCommissions = endingAccountValueExcludingCommissions;
        this.endingAccountValueIncludingCommissions = endingAccountValueIncludingCommissions;

        this.plForThePeriod = plForThePeriod;
        this.beginningMargin = beginningMargin;
        this.endingMargin = endingMargin;
        this.commissions = commissions;
        this.freeMarginIncludingCommissions = freeMarginIncludingCommissions;
    }

    public double getBeginningAccountValue() {
        return beginningAccountValue;
    }

    public double getBeginningCod() {
        return beginningCod;
    }

    public double getRplAdjustments() {
        return rplAdjustments;
    }

    public double getRplFromSettledTrades() {
        return rplFromSettledTrades;
    }

    public double getDeposits() {
        return deposits;
    }

    public double getWithdrawals() {
        return withdrawals;
    }

    public double getDepositsWithdrawals() {
        return depositsWithdrawals;
    }

    public double getEndingUpl() {
        return endingUpl;
    }

    public double getRolloverDebitsCredits() {
        return rolloverDebitsCredits;
    }

    public double getCommissionsAdjustments() {
        return commissionsAdjustments;
    }

    public double getRolloverDebitCreditAdjustments() {
        return rolloverDebitCreditAdjustments;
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

    public double getPlForThePeriod() {
        return plForThePeriod;
    }

    public double getBeginningMargin() {
        return beginningMargin;
    }

    public double getEndingMargin() {
        return endingMargin;
    }

    public double getFreeMarginIncludingCommissions() {
        return freeMarginIncludingCommissions;
    }

    /**
     * Returns the magnitude, so a stored value of -12.5 or 12.5 reads as 12.5; the sign of the
     * stored figure cannot be recovered from this class.
     */
    public double getCommissions() {
        return Math.abs(commissions);
    }

    /**
     * Computed on every call as the ending cash minus the bonus balance: endingCod 1000 and
     * bonusBalance 150 give 850. The result is negative when the bonus exceeds the cash.
     */
    public double getRedeemableAccountEquity() {
        return endingCod - bonusBalance;
    }
}
