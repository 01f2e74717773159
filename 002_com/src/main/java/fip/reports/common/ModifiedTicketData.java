/*
 * Holds one snapshot of a ticket after it was modified: its identifiers, time, sizes, rates and
 * comments, plus three flags saying whether the stop loss, trailing value and take profit changed.
 * Every field is set once by the constructor and only read afterwards through getters. toString
 * renders all fields as space-separated key=value pairs. Instances can be passed through Java
 * serialization.
 */
package fip.reports.common;

import java.io.Serializable;

public class ModifiedTicketData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable only while it stays the same;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 42L;
    private final Long ticketId;
    private final Long accountId;
    private final Long modifiedTime;
    private final Double amount;
    private final Double remainingAmount;
    private final String currencyPair;
    private final String alias;
    private final Double openRate;
    private final Double stopLossRate;
    private final Double trailingPips;
    private final Double takeProfitRate;
    private final String comments;
    /**
     * The three change flags are primitives, so unlike the boxed numbers and strings above they
     * can never be null.
     */
    private final boolean stopLossChanged;
    private final boolean trailingValueChanged;
    private final boolean takeProfitChanged;

    /**
     * Stores every argument as given, with no validation, so any boxed field may be null. Several
     * Double parameters sit next to each other (stopLossRate, trailingPips, takeProfitRate), so a
     * caller who swaps two of them still compiles and silently stores wrong values.
     */
    public ModifiedTicketData(Long ticketId, Long accountId, Long modifiedTime, Double amount, Double remainingAmount, String currencyPair, String alias, Double openRate, Double stopLossRate, Double trailingPips, Double takeProfitRate, String comments, boolean stopLossChanged, boolean trailingValueChanged, boolean takeProfitChanged) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        this.modifiedTime = modifiedTime;
        this.amount = amount;
        this.remainingAmount = remainingAmount;
        this.currencyPair = currencyPair;
        this.alias = alias;
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.trailingPips = trailingPips;
        this.takeProfitRate = takeProfitRate;
        this.comments = comments;
        this.stopLossChanged = stopLossChanged;
        this.trailingValueChanged = trailingValueChanged;
        this.takeProfitChanged = takeProfitChanged;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getRemainingAmount() {
        return remainingAmount;
    }

    public String getCurrencyPair() {
        return currencyPair;
    }

    public String getAlias() {
        return alias;
    }

    public Double getOpenRate() {
        return openRate;
    }

    public Double getStopLossRate() {
        return stopLossRate;
    }

    public Double getTrailingPips() {
        return trailingPips;
    }

    public Double getTakeProfitRate() {
        return takeProfitRate;
    }

    public String getComments() {
        return comments;
    }

    public boolean isTakeProfitChanged() {
        return takeProfitChanged;
    }

    public boolean isTrailingValueChanged() {
        return trailingValueChanged;
    }

    public boolean isStopLossChanged() {
        return stopLossChanged;
    }

    /**
     * Null fields print as "null". The flags print in the order takeProfit, trailingValue,
     * stopLoss, which is the reverse of their declaration order.
     */
    @Override
    public String toString() {
        return "ticketId=" + ticketId + " accountId=" + accountId + " modifiedTime=" + modifiedTime + " amount=" + amount
                + " remainingAmount=" + remainingAmount + " currencyPair=" + currencyPair + " alias=" + alias
                + " openRate=" + openRate + " stopLossRate=" + stopLossRate + " trailingPips=" + trailingPips
                + " takeProfitRate=" + takeProfitRate + " comments=" + comments + " takeProfitChanged=" + takeProfitChanged
                + " trailingValueChanged=" + trailingValueChanged + " stopLossChanged=" + stopLossChanged;
    }
}
