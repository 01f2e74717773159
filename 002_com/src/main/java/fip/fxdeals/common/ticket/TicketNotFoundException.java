/*
 * Exception for a failed ticket lookup, with constructors that build the message from a ticket id
 * and a reason or a cause.
 */
package fip.fxdeals.common.ticket;

import fip.utils.core.exception.FIPException;

public class TicketNotFoundException extends FIPException {

    private static final long serialVersionUID = 3691917073217272309L;

    public TicketNotFoundException(String message) {
        super(message);
    }

    public TicketNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TicketNotFoundException(long ticketId, Throwable cause) {
        super("Ticket not found: " + ticketId, cause);
    }

    public TicketNotFoundException(long ticketId) {
        // The message reads, for example, "Ticket not found: 7 reason: Unknown reason", and no
        // cause is attached.
        this(ticketId, "Unknown reason");
    }

    public TicketNotFoundException(long ticketId, String reason) {
        super("Ticket not found: " + ticketId + " reason: " + reason);
    }

}
