/*
 * Immutable, serializable record of how a ticket was closed: a paired ticket id, a required close
 * reason and a social session id.
 */
package fip.fxdeals.common.ticket;

import fip.orders.common.TicketCloseReason;

import java.io.Serializable;
import java.util.Objects;

public class TicketCloseByInfo implements Serializable {

    private static final long serialVersionUID = 60852099496228868L;
    private final long ticketIdPair;
    private final TicketCloseReason ticketCloseReason;
    private final long socialSessionId;

    public TicketCloseByInfo(final long ticketIdPair, final TicketCloseReason ticketCloseReason, final long socialSessionId) {
        this.ticketIdPair = ticketIdPair;
        // A null reason fails here with a NullPointerException, so getTicketCloseReason never
        // returns null. The two long ids are stored without checks, including zero or negative
        // values.
        this.ticketCloseReason = Objects.requireNonNull(ticketCloseReason, "Ticket close reason should not be null");
        this.socialSessionId = socialSessionId;
    }

    public long getTicketIdPair() {
        return ticketIdPair;
    }

    public TicketCloseReason getTicketCloseReason() {
        return ticketCloseReason;
    }

    public long getSocialSessionId() {
        return socialSessionId;
    }

    @Override
    public String toString() {
        return "TicketCloseByInfo{" +
                "ticketIdPair=" + ticketIdPair +
                ", ticketCloseReason=" + ticketCloseReason +
                ", socialSessionId=" + socialSessionId +
                '}';
    }
}
