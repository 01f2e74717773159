/*
 * Read-only value object implementing IFCAccount. Only the constructor assigns fields and the
 * class offers only getters, so an instance does not change once built. Equality and hashing
 * depend on just four fields: the two ids and the two flags. Instances that differ in balance,
 * holder or any other field therefore count as equal in sets and as map keys.
 */
package fip.accounts.common;

import java.io.Serializable;

public class FCAccount implements IFCAccount, Serializable {

    private static final long serialVersionUID = 1868191853013392258L;

    private long fcAccountId;
    private long fundAccountId;
    private long ibId;
    private long organizationType;

    /**
     * Both flags take part in equals and hashCode.
     */
    private boolean isClosed;
    private boolean isVirgin;

    private double pendingDeposit;

    private long marketMakerId;
    private long managerId;

    private long fcAccountHolderId;
    private String fcAccountHolderFullName;
    private String fcAccountHolderShortName;

    private String currencyId;

    private double shareFactor;
    private double percentage;

    private double fcAccountBalance;

    /**
     * organizationType comes last in the parameter list, not beside ibId as it does among the
     * fields, so callers pass it after fcAccountBalance. No argument is checked, and null strings
     * are stored as given.
     */
    public FCAccount(long fcAccountId, long fundAccountId, long ibId,
                     boolean isClosed, boolean isVirgin, double pendingDeposit,
                     long marketMakerId, long managerId,
                     long fcAccountHolderId, String fcAccountHolderFullName, String fcAccountHolderShortName,
                     String currencyId,
                     double shareFactor, double percentage,
                     double fcAccountBalance, long organizationType) {
        this.fcAccountId = fcAccountId;
        this.fundAccountId = fundAccountId;
        this.ibId = ibId;
        this.isClosed = isClosed;
        this.isVirgin = isVirgin;
        this.pendingDeposit = pendingDeposit;
        this.marketMakerId = marketMakerId;
        this.managerId = managerId;
        this.fcAccountHolderId = fcAccountHolderId;
        this.fcAccountHolderFullName = fcAccountHolderFullName;
        this.fcAccountHolderShortName = fcAccountHolderShortName;
        this.currencyId = currencyId;
        this.shareFactor = shareFactor;
        this.percentage = percentage;
        this.fcAccountBalance = fcAccountBalance;

        this.organizationType = organizationType;
    }

    @Override
    public long getOrganizationType() {
        return organizationType;
    }

    @Override
    public long getFCAccountId() {
        return fcAccountId;
    }

    @Override
    public long getFundAccountId() {
        return fundAccountId;
    }

    @Override
    public long getIbId() {
        return ibId;
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public boolean isVirgin() {
        return isVirgin;
    }

    @Override
    public double getPendingDeposit() {
        return pendingDeposit;
    }

    @Override
    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public long getManagerId() {
        return managerId;
    }

    @Override
    public long getFCAccountHolderId() {
        return fcAccountHolderId;
    }

    @Override
    public String getFCAccountHolderFullName() {
        return fcAccountHolderFullName;
    }

    @Override
    public String getFCAccountHolderShortName() {
        return fcAccountHolderShortName;
    }

    @Override
    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public double getShareFactor() {
        return shareFactor;
    }

    @Override
    public double getPercentage() {
        return percentage;
    }

    @Override
    public double getFCAccountBalance() {
        return fcAccountBalance;
    }

    @Override
    public boolean equals(Object object) {
        // Compares fcAccountId, fundAccountId, isClosed and isVirgin only; a null argument yields
        // false through the instanceof test.
        return object instanceof FCAccount && this.fcAccountId == ((FCAccount) object).fcAccountId
                && this.fundAccountId == ((FCAccount) object).fundAccountId
                && this.isClosed == ((FCAccount) object).isClosed
                && this.isVirgin == ((FCAccount) object).isVirgin;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. Each long is folded into an int by XORing its high
        // and low halves, and the fields are combined with factor 29. Example: ids 1 and 2, not
        // closed, virgin gives 1, then 29*1+2=31, then 29*31+0=899, then 29*899+1=26072.
        int result = (int)(fcAccountId ^ (fcAccountId >>> 32));
        result = 29 * result + (int)(fundAccountId ^ (fundAccountId >>> 32));
        result = 29 * result + (isClosed ? 1 : 0);
        result = 29 * result + (isVirgin ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field except pendingDeposit and organizationType.
        return new StringBuilder()
                .append("FCAccount").append("(")
                .append("fcAccountId => ").append(fcAccountId).append(", ")
                .append("fundAccountId => ").append(fundAccountId).append(", ")
                .append("ibId => ").append(ibId).append(", ")
                .append("isClosed => ").append(isClosed).append(", ")
                .append("isVirgin => ").append(isVirgin).append(", ")
                .append("marketMakerId => ").append(marketMakerId).append(", ")
                .append("managerId => ").append(managerId).append(", ")
                .append("fcAccountHolderId => ").append(fcAccountHolderId).append(", ")
                .append("fcAccountHolderFullName => ").append(fcAccountHolderFullName).append(", ")
                .append("fcAccountHolderShortName => ").append(fcAccountHolderShortName).append(", ")
                .append("currencyId => ").append(currencyId).append(", ")
                .append("shareFactor => ").append(shareFactor).append(", ")
                .append("percentage => ").append(percentage).append(", ")
                .append("fcAccountBalance => ").append(fcAccountBalance)
                .append(")")
                .toString();
    }
}
