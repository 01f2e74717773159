/*
 * Holds one account's id, fund flag, amount and deposit currency as final values, alongside an
 * account holder info and a report viewer collection that setters can replace.
 */
package fip.accounts.common;

import fip.bparties.common.IAccountHolderInfo;
import fip.customers.common.IUserInfo;

import java.util.Collection;

public class AccountInfoForBO {

    private final long accountId;
    private final boolean isFundAccount;
    /**
     * Stored exactly as given, with no rounding.
     */
    private final double amount;
    private final String depositCurrency;

    /**
     * These two are not final: setters may replace them after construction, and the collection is
     * kept as the reference passed in, not a copy.
     */
    private IAccountHolderInfo accountHolderInfo;
    private Collection<IUserInfo> reportViewerCollection;

    public AccountInfoForBO(long accountId, boolean isFundAccount, double amount, String depositCurrency,
                            IAccountHolderInfo accountHolderInfo, Collection<IUserInfo> reportViewerCollection) {
        this.accountId = accountId;
        this.isFundAccount = isFundAccount;
        this.amount = amount;
        this.depositCurrency = depositCurrency;
        this.accountHolderInfo = accountHolderInfo;
        this.reportViewerCollection = reportViewerCollection;
    }

    public long getAccountId() {
        return accountId;
    }

    public boolean isFundAccount() {
        return isFundAccount;
    }

    public double getAmount() {
        return amount;
    }

    public String getDepositCurrency() {
        return depositCurrency;
    }

    public IAccountHolderInfo getAccountHolderInfo() {
        return accountHolderInfo;
    }

    public void setAccountHolderInfo(IAccountHolderInfo accountHolderInfo) {
        this.accountHolderInfo = accountHolderInfo;
    }

    public Collection<IUserInfo> getReportViewerCollection() {
        return reportViewerCollection;
    }

    public void setReportViewerCollection(Collection<IUserInfo> reportViewerCollection) {
        this.reportViewerCollection = reportViewerCollection;
    }

}
