/*
 * Holds one snapshot of an open ticket: its identity, open time, amounts, rates and money figures
 * such as close rate, commissions, rollover, upl and rpl. The constructor fixes every field, and
 * the getters only read them. toString lists the fields in declaration order as key=value pairs.
 * Instances can be passed through Java serialization.
 */
package fip.reports.common;

import java.io.Serializable;

public class OpenTicketData implements Serializable {

    /**
     * The serialized form stays compatible only while this value is left as it is.
     */
    private static final long serialVersionUID = 42L;
    private final Long ticketId;
    private final Long accountId;
    private final Long openTime;
    private final Double amount;
    private final Double remainingAmount;
    private final String currencyPair;
    private final String alias;
    private final Double openRate;
    private final Double stopLossRate;
    private final Double trailingPips;
    private final Double takeProfitRate;
    /**
     * The first eleven fields match those of ModifiedTicketData, with openTime in place of
     * modifiedTime, and comments is shared too. The five money fields from here to rpl appear only
     * in this type.
     */
    private final Double closeRate;
    private final Double commissions;
    private final Double rollover;
    private final Double upl;
    private final Double rpl;
    private final String comments;

    /**
     * The constructor takes seventeen positional arguments, eleven of them Double, so transposing
     * two numeric values compiles without warning. Nothing is checked, so any argument may be
     * null.
     */
    public OpenTicketData(Long ticketId, Long accountId, Long openTime, Double amount, Double remainingAmount, 
            String currencyPair, String alias, Double openRate, Double stopLossRate, Double trailingPips, 
            Double takeProfitRate, Double closeRate, Double commissions, Double rollover, Double upl, 
            Double rpl, String comments) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        this.openTime = openTime;
        this.amount = amount;
        this.remainingAmount = remainingAmount;
        this.currencyPair = currencyPair;
        this.alias = alias;
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.trailingPips = trailingPips;
        this.takeProfitRate = takeProfitRate;
        this.closeRate = closeRate;
        this.commissions = commissions;
        this.rollover = rollover;
        this.upl = upl;
        this.rpl = rpl;
        this.comments = comments;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Long getOpenTime() {
        return openTime;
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

    public Double getCloseRate() {
        return closeRate;
    }

    public Double getCommissions() {
        return commissions;
    }

    public Double getRollover() {
        return rollover;
    }

    public Double getUpl() {
        return upl;
    }

    public Double getRpl() {
        return rpl;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Uses plain string concatenation, so null fields appear as the text "null", and numbers use
     * Double's default toString form.
     */
    @Override
    public String toString() {
        return "ticketId=" + ticketId + " accountId=" + accountId + " openTime=" + openTime + " amount=" + amount
                + " remainingAmount=" + remainingAmount + " currencyPair=" + currencyPair + " alias=" + alias
                + " openRate=" + openRate + " stopLossRate=" + stopLossRate + " trailingPips=" + trailingPips
                + " takeProfitRate=" + takeProfitRate + " closeRate=" + closeRate + " commissions=" + commissions
                + " rollover=" + rollover + " upl=" + upl + " rpl=" + rpl + " comments=" + comments;
    }
}
