/*
 * Carries the inputs for closing a position: account, currency pair, issuer, amount and related
 * pending order ids. The constructor sets every field once, and the class only reads them back.
 */
package fip.ordprocessing.common;

public class ClosePositionData {

    private long accountId;
    private long currencyPairId;
    private long issuerId;

    private double amount;

    private long[] pendingOrderIds;

    public ClosePositionData(long accountId, long currencyPairId, long issuerId,
                             double amount, long[] pendingOrderIds) {
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.issuerId = issuerId;
        this.amount = amount;
        this.pendingOrderIds = pendingOrderIds;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Returns the array passed to the constructor, not a copy, so any edit made through it changes
     * this object's state.
     */
    public long[] getPendingOrderIds() {
        return pendingOrderIds;
    }
}
