/*
 * Bundles the data for one account statement: position lists for the start and end of the period,
 * four paged row sets (closed tickets, open tickets, deals and account operations) and a
 * consolidated summary, all fixed at construction. The constructor refuses a null for any part, so
 * a built report never holds a null section, though any list or page may be empty. The getters
 * return the stored references, so a mutable list passed in stays shared with whoever created it.
 */
package com.calravik.report.data;

import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.ConsolidatedSummary;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.OpenTicket;
import com.calravik.report.data.basic.TotalPosition;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The raw report data bean.
 */
public final class AccountStatementReport implements Serializable {
    /**
     * A fixed serial version keeps serialized reports readable while the field layout stays
     * compatible; an incompatible field change needs a new value.
     */
    private static final long serialVersionUID = 1L;

    private final List<TotalPosition> beginningPositions;
    private final List<TotalPosition> endingPositions;
    /**
     * Each Page carries one batch of rows and a flag telling whether more rows follow, so each of
     * these four sections can be truncated on its own.
     */
    private final Page<CloseTicket> closeTickets;
    private final Page<OpenTicket> openTickets;
    private final Page<Deal> deals;
    private final Page<AccountOperation> operations;
    private final ConsolidatedSummary summary;

    public AccountStatementReport(final List<TotalPosition> beginningPositions,
                                  final List<TotalPosition> endingPositions,
                                  final Page<CloseTicket> closeTickets,
                                  final Page<OpenTicket> openTickets,
                                  final Page<Deal> deals,
                                  final Page<AccountOperation> operations,
                                  final ConsolidatedSummary summary) {
        // The checks run in parameter order, and each NullPointerException message names the
        // missing parameter, which points straight at the section the caller left out.
        this.beginningPositions = Objects.requireNonNull(beginningPositions, "beginningPositions");
        this.endingPositions = Objects.requireNonNull(endingPositions, "endingPositions");
        this.closeTickets = Objects.requireNonNull(closeTickets, "closeTickets");
        this.openTickets = Objects.requireNonNull(openTickets, "openTickets");
        this.deals = Objects.requireNonNull(deals, "deals");
        this.operations = Objects.requireNonNull(operations, "operations");
        this.summary = Objects.requireNonNull(summary, "summary");
    }

    public List<TotalPosition> getBeginningPositions() {
        return this.beginningPositions;
    }

    public List<TotalPosition> getEndingPositions() {
        return this.endingPositions;
    }

    public Page<CloseTicket> getCloseTickets() {
        return this.closeTickets;
    }

    public Page<OpenTicket> getOpenTickets() {
        return this.openTickets;
    }

    public Page<Deal> getDeals() {
        return this.deals;
    }

    public Page<AccountOperation> getOperations() {
        return this.operations;
    }

    public ConsolidatedSummary getSummary() {
        return this.summary;
    }
}
