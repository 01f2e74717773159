/*
 * Serializable, immutable record of one closed ticket. It holds the opening details (time, amount,
 * pair, alias, open/stop/take-profit rates) and the closing details (time, amount, rate,
 * commissions, rollover, rpl, comments). Every field is a boxed type or String, so any of them may
 * be null, and the getters return nulls unchanged. Callers that unbox a value, e.g. in double
 * arithmetic, must check for null first or get a NullPointerException.
 */
package fip.reports.common;

import java.io.Serializable;

public class CloseTicketData implements Serializable {

    private static final long serialVersionUID = 42L;

    private final Long ticketId;
    private final Long accountId;
    private final Long openTime;
    private final Double amount;
    private final String currencyPair;
    private final String alias;

    private final Double openRate;
    private final Double stopLossRate;
    private final Double takeProfitRate;

    private final Long closeTime;
    private final Double closeAmount;
    private final Double closeRate;
    private final Double commissions;
    private final Double rollover;
    private final Double rpl;
    private final String comments;

    /**
     * Positional sixteen-argument constructor. Many neighbouring parameters share a type (Long,
     * Double), so the compiler won't catch swapped arguments such as openRate and stopLossRate or
     * amount and closeAmount. It stores values without validation.
     */
    public CloseTicketData(Long ticketId, Long accountId, Long openTime, Double amount, String currencyPair, String alias, Double openRate, Double stopLossRate, Double takeProfitRate,
                           Long closeTime, Double closeAmount, Double closeRate, Double commissions, Double rollover, Double rpl, String comments) {
        this.ticketId = ticketId;
        this.accountId = accountId;
        this.openTime = openTime;
        this.amount = amount;
        this.currencyPair = currencyPair;
        this.alias = alias;
        this.openRate = openRate;
        this.stopLossRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.closeTime = closeTime;
        this.closeAmount = closeAmount;
        this.closeRate = closeRate;
        this.commissions = commissions;
        this.rollover = rollover;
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

    public Double getTakeProfitRate() {
        return takeProfitRate;
    }

    public Long getCloseTime() {
        return closeTime;
    }

    public Double getCloseAmount() {
        return closeAmount;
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

    public Double getRpl() {
        return rpl;
    }

    public String getComments() {
        return comments;
    }

    @Override
    public String toString() {
        // Joins all sixteen fields as space-separated name=value pairs in declaration order.
        // String concatenation prints a null field as "null" instead of throwing. Example:
        // ticketId 7 with no comments ends in "comments=null".
        return "ticketId=" + ticketId +
                " accountId=" + accountId +
                " openTime=" + openTime +
                " amount=" + amount +
                " currencyPair=" + currencyPair +
                " alias=" + alias +
                " openRate=" + openRate +
                " stopLossRate=" + stopLossRate +
                " takeProfitRate=" + takeProfitRate +
                " closeTime=" + closeTime +
                " closeAmount=" + closeAmount +
                " closeRate=" + closeRate +
                " commissions=" + commissions +
                " rollover=" + rollover +
                " rpl=" + rpl +
                " comments=" + comments;
    }

}
