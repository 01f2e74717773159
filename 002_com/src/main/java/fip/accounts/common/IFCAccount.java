/*
 * Declares a read-only view of an FC account: its id, linked holder, fund, manager, IB and market
 * maker ids, currency, balance, share factor and state flags.
 */
package fip.accounts.common;

public interface IFCAccount {

  long getFCAccountId();

  long getIbId();

  boolean isClosed();

  boolean isVirgin();

  double getPendingDeposit();

  long getFundAccountId();

  long getMarketMakerId();

  long getManagerId();

  long getFCAccountHolderId();

  String getFCAccountHolderFullName();

  String getFCAccountHolderShortName();

  String getCurrencyId();

  double getShareFactor();

  double getPercentage();

  double getFCAccountBalance();

    long getOrganizationType();
}
