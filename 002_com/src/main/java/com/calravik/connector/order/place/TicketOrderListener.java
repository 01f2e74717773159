package com.calravik.connector.order.place;

import com.calravik.connector.quote.common.CurrencyPair;

public interface TicketOrderListener {

    /**
     * Received when server rejects request for closing one ticket by another.
     *
     * @param ticketIdTarget ID of ticket we attempted to close
     * @param ticketIdBy     ID of ticket by which we attempted to perform close
     * @param errorText      text description for error
     */
    void onCloseTicketByAnotherFail(long accountId, long ticketIdTarget, long ticketIdBy, String errorText);

    /**
     * Received when server rejects request for closing all tickets by currency pair.
     *
     * @param accountId    ID of the account whose tickets we attempted to close
     * @param currencyPair currency pair for tickets we attempted to close
     * @param errorText    text description for error
     */
    void onCloseAllTicketsFail(long accountId, CurrencyPair currencyPair, String errorText);

    /**
     * Received when server rejects request for closing all tickets.
     *
     * @param accountId ID of the account whose tickets we attempted to close
     * @param errorText text description for error
     */
    void onCloseAllTicketsFail(long accountId, String errorText);

    /**
     * Received when server rejects request for closing ticket.
     *
     * @param ticketId  ID of ticket we attempted to close
     * @param errorText text description for error
     */
    void onCloseTicketFail(long ticketId, String errorText);

    /**
     * Received when server rejects request for closing tickets.
     *
     * @param ticketIds ids of tickets we attempted to close
     * @param errorText text description for error
     */
    void onCloseTicketsFail(long[] ticketIds, String errorText);
}
