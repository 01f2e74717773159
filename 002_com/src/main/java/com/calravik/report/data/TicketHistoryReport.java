/*
 * Holds the three paged sections of a ticket history report (closed, open and modified tickets),
 * each required at construction and returned by reference.
 */
package com.calravik.report.data;

import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.ModifiedTicket;
import com.calravik.report.data.basic.OpenTicket;

import java.io.Serializable;
import java.util.Objects;

/**
 * The raw report data bean for the ticket history report.
 */
public final class TicketHistoryReport implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Page<CloseTicket> closeTickets;
    private final Page<OpenTicket> openTickets;
    private final Page<ModifiedTicket> modifiedTickets;

    public TicketHistoryReport(final Page<CloseTicket> closeTickets,
                               final Page<OpenTicket> openTickets,
                               final Page<ModifiedTicket> modifiedTickets) {
        // A null page is refused here, so callers can read every section without null checks and
        // treat an empty page as no rows.
        this.closeTickets = Objects.requireNonNull(closeTickets, "closeTickets");
        this.openTickets = Objects.requireNonNull(openTickets, "openTickets");
        this.modifiedTickets = Objects.requireNonNull(modifiedTickets, "modifiedTickets");
    }

    public Page<CloseTicket> getCloseTickets() {
        return this.closeTickets;
    }

    public Page<OpenTicket> getOpenTickets() {
        return this.openTickets;
    }

    public Page<ModifiedTicket> getModifiedTickets() {
        return this.modifiedTickets;
    }
}
