package com.calravik.connector.account.common;

import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Wrapper interface for read-only access to ticket properties.
 */
public interface TicketSnapshot {
    /**
     * @return Id of the ticket, mandatory.
     */
    long getTicketId();

    /**
     * @return Id of account owning this ticket, mandatory
     */
    long getAccountId();

    /**
     * @return Currency pair traded, mandatory
     */
    CurrencyPair getCurrencyPair();

    /**
     * @return Rate of the ticket's trade.
     */
    double getRate();

    /**
     * @return Initial (original) amount of ticket.
     */
    double getOriginalAmount();

    /**
     * @return Ticket remaining (to be filled) amount, may be positive or negative
     */
    double getRemainingAmount();

    /**
     * @return Creation (receive) time of the ticket
     */
    long getCreationTime();

    /**
     * @return Last modification time of the ticket
     */
    long getModificationTime();

    /**
     * Realized Profit / Loss
     *
     * @return Realized Profit / Loss in deposit currency
     */
    double getRealizedProfitLoss();

    /**
     * Commission
     *
     * @return Commission in deposit currency
     */
    double getCommission();

    /**
     * StopLoss level
     *
     * @return StopLoss level in Rate
     */
    double getStopLossRate();

    /**
     * TakeProfit level
     *
     * @return TakeProfit level in Rate
     */

    double getTakeProfitRate();

    /**
     * Trailing Value
     *
     * @return Trailing Value
     */
    double getTrailingValue();

    /**
     * @return Position weight of the ticket
     */
    double getWeight();

    /**
     * @return Position margin of the ticket
     */

    double getMargin();

    /**
     * @return External order Id
     */
    String getInitialExternalOrderId();

    /**
     * @return Order version on the moment when snapshot was created.
     */
    long getVersion();
}
