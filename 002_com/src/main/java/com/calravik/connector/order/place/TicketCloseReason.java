package com.calravik.connector.order.place;

/**
 * Explains why the ticket was closed.
 */
public enum TicketCloseReason {
    CLOSE_ANOTHER_TICKET,
    CLOSED_BY_TICKET,
    /**
     * Ticket was closed by stop rate.
     */
    CLOSED_BY_STOP_RATE,
    /**
     * Ticket was closed by take profit rate.
     */
    CLOSED_BY_TAKE_PROFIT_RATE
}
