/*
 * Callback interface notified when a ticket changes or is closed.
 */
package fip.fxdeals.common;

import fip.fxdeals.common.ticket.Ticket;

public interface TicketListener {
    void onTicketChange(Ticket ticket);
    void onCloseTicket(Ticket ticket);
}
