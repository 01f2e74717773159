/*
 * Judges an account by its value in margin currency against two fixed absolute thresholds: above
 * the margin-call value it trades, above the liquidation-call value it is in margin call,
 * otherwise in liquidation. Only the BASE check type is judged; any other type is reported as
 * trading and allowed to trade. The deficit getters subtract a threshold from the account value
 * and round to two decimals, scaling the threshold into deposit currency by a COD ratio when the
 * currencies differ. Fields are final and checked by the constructor.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

/**
 * This class serves as a container to hold all calculations for checking margins and liquidations based on value.
 */
public class MarginCheckByValueStrategy implements IMarginCheckStrategy {
  
  private static final long serialVersionUID = -7814709162538015408L;

  private final double marginCallValue;
  private final double liquidationCallValue;

  private final AccountCheckType accountCheckType;


  /**
   * Requires both values non-negative and marginCall >= liquidationCall, e.g. 1000 and 200;
   * checkArgument throws IllegalArgumentException and checkNotNull throws NullPointerException for
   * a null type.
   */
  public MarginCheckByValueStrategy(double marginCallValue, double liquidationCallValue, AccountCheckType accountCheckType) {
    Preconditions.checkArgument(marginCallValue >= 0.0, "marginCallValue(%s) should not be negative", marginCallValue);
    Preconditions.checkArgument(liquidationCallValue >= 0.0, "liquidationCallValue(%s) should not be negative", liquidationCallValue);
    Preconditions.checkArgument(marginCallValue >= liquidationCallValue, "marginCallValue(%s) should be greater or equal liquidationCallValue(%s)", marginCallValue, liquidationCallValue);

    this.accountCheckType = Preconditions.checkNotNull(accountCheckType, "accountCheckType can not be null here");

    this.liquidationCallValue = liquidationCallValue;
    this.marginCallValue = marginCallValue;
  }


  @Override
  public AccountStatus computeStatus(IAccount account) {
    if(getAccountCheckType(account) != AccountCheckType.BASE) {
      // Only BASE accounts are checked against the values
      return AccountStatus.TRADING;
    }
    // Strict comparisons put a value equal to a threshold in the worse state. With 1000 and 200:
    // value 1500 gives TRADING, 1000 gives MARGIN_CALL, 200 gives LIQUIDATION.
    double accountValue = account.getAccountValueInMarginCurrency();
    if (accountValue > marginCallValue) {
      return AccountStatus.TRADING;
    } else {
      if (accountValue > liquidationCallValue) {
        return AccountStatus.MARGIN_CALL;
      } else {
        return AccountStatus.LIQUIDATION;
      }
    }
  }

  @Override
  public MarginCheckByValueStrategy withAccountCheckType(AccountCheckType accountCheckType, IAccount account) {
    // Builds a validated copy; this instance and the account are left unchanged.
    return new MarginCheckByValueStrategy(marginCallValue, liquidationCallValue, accountCheckType);
  }

  @Override
  public AccountCheckType getAccountCheckType(IAccount account) {
    return accountCheckType;
  }

  /**
   * @return difference between accountValue and liquidationCallValue.
   *          Negative value - means that you have reached your stop loss and you can not trade anymore
   *          Positive value - gives you information how much (as a margin) can move against you before
   *          your liquidation price will be reached  and account status will be LIQUIDATION
   */
  @Override
  public double getFreeMarginMeasure(IAccount account) {
    // Not rounded, unlike the deficit getters, and computed whatever the check type.
    return account.getAccountValueInMarginCurrency() - liquidationCallValue;
  }

  @Override
  public double getMarginMeasure(IAccount account, double margin) {
    // Returns 0 for any account and margin.
    return 0;
  }

  @Override
  public boolean canTradeInStatus(IAccount account, AccountStatus status) {
    // Agrees with computeStatus: non-BASE accounts may trade in any status, BASE accounts in every
    // status except LIQUIDATION.
    return getAccountCheckType(account) != AccountCheckType.BASE || status != AccountStatus.LIQUIDATION;
  }

  /**
   * @return margin value in margin currency
   */
  @Override
  public double getTradingMarginExcessDeficitInMarginCurrency(IAccount dumbAccount) {
    // Uses the margin-call value, the same threshold as the maintenance getter. Example: value
    // 1234.567 and margin-call 1000 give 234.57.
    return MathUtility.roundDouble(dumbAccount.getAccountValueInMarginCurrency() - marginCallValue, 2);
  }

  /**
   * @return how much to deposit to go out from the trading account status
   */
  @Override
  public double getTradingMarginExcessDeficitInDepositCurrency(IAccount dumbAccount) {
    // The margin currency id must be non-null for equals; when it matches the deposit currency,
    // the threshold is subtracted unscaled.
    if (dumbAccount.getMarginCurrencyID().equals(dumbAccount.getDepositCurrencyID())) {
      return MathUtility.roundDouble(dumbAccount.getAccountValueInDepositCurrency() - marginCallValue, 2);
    }
    // Example: margin-call 1000, COD 1200 in deposit and 1000 in margin currency give coefficient
    // 1.2, so value 1500 in deposit currency yields 1500 - 1200 = 300.
    return MathUtility.roundDouble(dumbAccount.getAccountValueInDepositCurrency() - marginCallValue * getCoeff(dumbAccount), 2);
  }

  @Override
  public double getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount account) {
    return MathUtility.roundDouble(account.getAccountValueInMarginCurrency() - marginCallValue, 2);
  }

  @Override
  public double getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount account) {
    if (account.getMarginCurrencyID().equals(account.getDepositCurrencyID())) {
      return MathUtility.roundDouble(account.getAccountValueInDepositCurrency() - marginCallValue, 2);
    }
    return MathUtility.roundDouble(account.getAccountValueInDepositCurrency() - marginCallValue * getCoeff(account), 2);
  }

  @Override
  public double getLiquidationMarginExcessDeficitInMarginCurrency(IAccount account) {
    return MathUtility.roundDouble(account.getAccountValueInMarginCurrency() - liquidationCallValue, 2);
  }

  @Override
  public double getLiquidationMarginExcessDeficitInDepositCurrency(IAccount account) {
    if (account.getMarginCurrencyID().equals(account.getDepositCurrencyID())) {
      return MathUtility.roundDouble(account.getAccountValueInDepositCurrency() - liquidationCallValue, 2);
    }
    // Same conversion as above, applied to the liquidation-call value.
    return MathUtility.roundDouble(account.getAccountValueInDepositCurrency() - liquidationCallValue * getCoeff(account), 2);
  }

  /**
   * Takes the margin-to-deposit rate from the account's own COD in both currencies and throws
   * IllegalArgumentException when isEqualZero reports COD in margin currency as zero, instead of
   * dividing by it.
   */
  private static double getCoeff(IAccount account) {
    if(MathUtility.isEqualZero(account.getCODInMarginCurrency())) {
      throw new IllegalArgumentException("Can not compute coefficient to convert form margin to deposit currency. Account=" + account );
    }
    return account.getCODInDepositCurrency() / account.getCODInMarginCurrency();
  }


  public double getLiquidationCallValue() {
    return liquidationCallValue;
  }

  public double getMarginCallValue() {
    return marginCallValue;
  }

  @Override
  public String toString() {
    return "MarginCheckByValueStrategy{" +
        "marginCallValue=" + marginCallValue +
        ", liquidationCallValue=" + liquidationCallValue +
        ", accountCheckType=" + accountCheckType +
        '}';
  }

}
