package fip.accounts.common;

/**
 * Error codes for account operations.
 */
public interface ICODAdjustmentConstants {

  /**
   * Error codes returned by account operations; values are fixed numbers that callers compare
   * against, so they must not be renumbered.
   */
  int ACCOUNT_IS_CLOSED_CODE = 20100;

  /**
   * Not enough money on FC account, or master account holds another currency
   */
  int NO_MONEY_ON_FC_ACCOUNT_OR_ANOTHER_CURRENCY_ON_MASTER_CODE = 20103;
  int NO_MONEY_ON_FC_ACCOUNT_CODE = 20102;
  int ACCOUNT_NOT_EXIST_OR_NOT_ALLOWED_OPERATION_CODE = 20504;
  int ERP_OPERATION_ALREADY_EXIST = 20508;
}
