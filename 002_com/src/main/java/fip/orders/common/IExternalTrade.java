/*
 * Read-only view of an external trade: its id, account, currency pair, amount, rate, execution
 * dates, source and comments.
 */
package fip.orders.common;

/**
 * An interface representing an external trade.
 */
public interface IExternalTrade {
    String getExternalTradeId();

    long getAccountId();

    double getAmount();

    long getCurrencyPairId();

    double getRate();

    long getTradeExecutionDate();

    long getOriginalTradeExecutionDate();

    String getSource();

    String getComments();
}
