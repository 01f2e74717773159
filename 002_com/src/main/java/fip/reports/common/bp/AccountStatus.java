/*
 * Immutable serializable snapshot of one account's live figures: profit to date, the cod and upl
 * values, used margin, and the trading, margin-call and liquidation levels with their matching
 * values. Every field is a primitive, stored exactly as passed with no validation, so there is no
 * null state.
 */
package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Live data about account.
 *
 */
public class AccountStatus implements Serializable {

    /**
     * Because the class is serializable, adding, removing or retyping a field changes its stream
     * form; keep this constant in step with such changes so that serialized instances can be read
     * back.
     */
    private static final long serialVersionUID = 4L;

    private final long accountId;
    private final double profitsToDate;
    private final double cod;
    private final double upl;
    private final double usedMargin;
    private final double tradingLevel;
    private final double marginCallLevel;
    private final double liquidationLevel;
    private final double marginCallValue;
    private final double liquidationMarginValue;

    /**
     * Nine doubles follow in a row and are matched only by position, so a swapped pair goes
     * unnoticed.
     */
    public AccountStatus(long accountId, double profitsToDate, double cod, double upl, double usedMargin,
            double tradingLevel, double marginCallLevel, double liquidationLevel,
            double marginCallValue, double liquidationMarginValue) {

        this.accountId = accountId;
        this.profitsToDate = profitsToDate;
        this.cod = cod;
        this.upl = upl;
        this.usedMargin = usedMargin;
        this.tradingLevel = tradingLevel;
        this.marginCallLevel = marginCallLevel;
        this.liquidationLevel = liquidationLevel;
        this.marginCallValue = marginCallValue;
        this.liquidationMarginValue = liquidationMarginValue;
    }

    public long getAccountId() {
        return accountId;
    }

    public double getProfitsToDate() {
        return profitsToDate;
    }

    public double getCod() {
        return cod;
    }

    public double getUpl() {
        return upl;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    public double getTradingLevel() {
        return tradingLevel;
    }

    public double getMarginCallLevel() {
        return marginCallLevel;
    }

    public double getLiquidationLevel() {
        return liquidationLevel;
    }

    public double getMarginCallValue() {
        return marginCallValue;
    }

    public double getLiquidationMarginValue() {
        return liquidationMarginValue;
    }
}
