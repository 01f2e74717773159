package fip.accounts.common;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

/**
 * This interface defines the logic for checking positions and margins - liquidation level, margin call level e.t.c
 * All computations should be related on the following methods:
 * #getFreeMarginMeasure - it can cast to any kind of margin like free, trading or maintenance and so on depends on interpretation
 * #getMarginMeasure - interprets like first but readonly.
 */
public interface IMarginCheckStrategy extends Serializable {

  /**
   * Maps the account's current figures to a status such as TRADING, MARGIN_CALL or LIQUIDATION.
   */
  AccountStatus computeStatus(IAccount account);

  double getFreeMarginMeasure(IAccount account);

  double getMarginMeasure(IAccount acc, double margin);

  boolean canTradeInStatus(IAccount account, AccountStatus accountStatus);

  AccountCheckType getAccountCheckType(IAccount account);

  /**
   * Implementations may either return a new strategy or change the account and return themselves.
   */
  IMarginCheckStrategy withAccountCheckType(AccountCheckType accountCheckType, IAccount account);

  /**
   * @return how much to deposit to go out from the trading account status
   */
  @Deprecated
  double getTradingMarginExcessDeficitInMarginCurrency(IAccount dumbAccount);

  /**
   * @return how much to deposit to go out from the trading account status
   */
  @Deprecated
  double getTradingMarginExcessDeficitInDepositCurrency(IAccount dumbAccount);

  @Deprecated
  double getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount account);

  @Deprecated
  double getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount account);

  @Deprecated
  double getLiquidationMarginExcessDeficitInMarginCurrency(IAccount account);

  @Deprecated
  double getLiquidationMarginExcessDeficitInDepositCurrency(IAccount dumbAccount);

  /**
   * The value strategy applies when either threshold is non-zero. If both are zero, no value
   * limits are set, and level based checking is expected instead.
   */
  static boolean shouldValueStrategyBeUsed(double marginCallValue, double liquidationCallValue) {
    return !MathUtility.isEqualZero(marginCallValue) || !MathUtility.isEqualZero(liquidationCallValue);
  }

}
