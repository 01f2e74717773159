/*
 * Classifies an account into one of four statuses by comparing its value in margin currency with
 * its margin scaled by three levels that subclasses supply for each account. It also derives
 * excess or deficit amounts against the same levels. computeStatus tests the trading level first,
 * then the margin call level, then the liquidation level. getMarginMeasure picks its multiplier
 * from the freshly computed status, so free margin depends on where the account currently stands.
 * Accounts whose check type is not BASE always count as TRADING.
 */
package fip.accounts.common;

import fip.utils.core.util.MathUtility;

/**
 * Margin check which uses level strategy
 *
 */
public abstract class AbstractMarginCheckByLevelStrategy implements IMarginCheckStrategy {

    private static final long serialVersionUID = -6397912291349760845L;

    protected AbstractMarginCheckByLevelStrategy() {
    }

    /**
     * @return level
     */
    public abstract double getLiquidationCallLevel(IAccount account);

    /**
     * @return level
     */
    public abstract double getMarginCallLevel(IAccount account);

    /**
     * @return level
     */
    public abstract double getTradingLevel(IAccount account);

    @Override
    public AccountStatus computeStatus(IAccount account) {
        // NONE and BASE_TIMED both skip the level checks here, so only BASE accounts can reach
        // HOLDING, MARGIN_CALL or LIQUIDATION.
        if (getAccountCheckType(account) != AccountCheckType.BASE) {
            return AccountStatus.TRADING;
        }

        final double margin = account.getMargin();
        final double acctsValue = account.getAccountValueInMarginCurrency();
        final double marginForTradingThreshold = getTradingLevel(account) * margin;
        // All comparisons are strict. With margin 1000 and levels 1.0, 0.5 and 0.2, value 1200 is
        // TRADING, exactly 1000 or 800 is HOLDING, 300 is MARGIN_CALL and 150 is LIQUIDATION. The
        // zero clause stops an account with no margin and zero value from falling through to
        // LIQUIDATION, since 0 > 0 fails at every level.
        if (acctsValue > marginForTradingThreshold
                || (MathUtility.isEqualZero(marginForTradingThreshold) && MathUtility.isEqualFloatZero(acctsValue))) {
            return AccountStatus.TRADING;
        } else if (acctsValue > margin * getMarginCallLevel(account)) {
            return AccountStatus.HOLDING;
        } else if (acctsValue > margin * getLiquidationCallLevel(account)) {
            return AccountStatus.MARGIN_CALL;
        } else {
            return AccountStatus.LIQUIDATION;
        }
    }

    @Override
    public double getFreeMarginMeasure(IAccount account) {
        // With status TRADING, trading level 1.0, value 1200 and margin 1000, the free margin is
        // 1200 - 1000 = 200.
        return account.getAccountValueInMarginCurrency() - this.getMarginMeasure(account, account.getMargin());
    }

    @Override
    public double getMarginMeasure(IAccount account, double margin) {
        // Recomputes the status on every call, so the multiplier follows the account's live
        // figures.
        return getCurrentMarginMultiplier(account) * margin;
    }

    @Override
    public boolean canTradeInStatus(IAccount account, AccountStatus accountStatus) {
        // Non-BASE accounts may trade in any status; BASE accounts may trade only in TRADING.
        return this.getAccountCheckType(account) != AccountCheckType.BASE || accountStatus == AccountStatus.TRADING;
    }

    @Override
    public double getTradingMarginExcessDeficitInMarginCurrency(IAccount account) {
        // A positive result is an excess and a negative one a deficit, rounded to two decimals.
        // The sibling methods below repeat this pattern for the other levels and for deposit
        // currency.
        return MathUtility.roundDouble(
                account.getAccountValueInMarginCurrency() - account.getMargin() * getTradingLevel(account), 2);
    }

    @Override
    public double getTradingMarginExcessDeficitInDepositCurrency(IAccount account) {
        return MathUtility.roundDouble(
                account.getAccountValueInDepositCurrency()
                        - account.getMarginInDepositCurrency() * getTradingLevel(account), 2);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount account) {
        return MathUtility.roundDouble(
                account.getAccountValueInMarginCurrency()
                        - account.getMargin() * getMarginCallLevel(account), 2);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount account) {
        return MathUtility.roundDouble(
                account.getAccountValueInDepositCurrency()
                        - account.getMarginInDepositCurrency() * getMarginCallLevel(account), 2);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInMarginCurrency(IAccount account) {
        return MathUtility.roundDouble(
                account.getAccountValueInMarginCurrency()
                        - account.getMargin() * getLiquidationCallLevel(account), 2);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInDepositCurrency(IAccount account) {
        final double minimumMargin = account.getMarginInDepositCurrency() * getLiquidationCallLevel(account);
        return MathUtility.roundDouble(account.getAccountValueInDepositCurrency() - minimumMargin, 2);
    }

    /**
     * Each status maps to the level that guards its own lower bound. LIQUIDATION maps to 0, so
     * free margin then equals the whole account value.
     */
    private double getCurrentMarginMultiplier(IAccount account) {
        switch (computeStatus(account)) {
            case TRADING:
                return getTradingLevel(account);
            case HOLDING:
                return getMarginCallLevel(account);
            case MARGIN_CALL:
                return getLiquidationCallLevel(account);
            case LIQUIDATION:
                return 0.0;
            default:
                // Raised for any status not listed above.
                throw new IllegalArgumentException("Unknown account status for account:" + account);

        }
    }

}
