/*
 * Maps each ticket close reason to a one-letter code returned by getDatabaseCode; the five
 * constants all have distinct codes.
 */
package fip.orders.common;

public enum TicketCloseReason {
    CLOSE_BY_ORDER("O"),
    CLOSE_ANOTHER_TICKET("N"),
    CLOSED_BY_TICKET("Y"),
    CLOSED_BY_STOP_RATE("S"),
    CLOSED_BY_TAKE_PROFIT_RATE("T");

    private String databaseCode;

    TicketCloseReason(String databaseCode) {
        this.databaseCode = databaseCode;
    }

    public String getDatabaseCode() {
        return databaseCode;
    }

}
