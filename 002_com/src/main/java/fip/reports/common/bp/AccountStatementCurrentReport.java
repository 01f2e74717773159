/*
 * Bundles the current month's closed and open tickets, account operations, deals, positions and
 * consolidated summary into one serializable report. The constructor rejects any null argument.
 * Each list getter wraps the stored list in a read-only view, so holders of the report can read
 * the lists through it but not change them.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.Collections.unmodifiableList;

import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.AccountPosition;
import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.ConsolidatedSummary;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.OpenTicket;

import java.io.Serializable;
import java.util.List;

/**
 * Report for account statement for current month.
 * It also contains open deals and positions.
 *
 */
public final class AccountStatementCurrentReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<CloseTicket> closeTickets;
    private final List<OpenTicket> openTickets;
    private final List<AccountPosition> positions;
    private final List<Deal> deals;
    private final List<AccountOperation> operations;
    private final ConsolidatedSummary summary;

    /**
     * Parameters come in a different order from the fields (operations, then deals, then
     * positions), so positional callers must follow this signature, not the field layout.
     */
    public AccountStatementCurrentReport(
            List<CloseTicket> closeTickets,
            List<OpenTicket> openTickets,
            List<AccountOperation> operations,
            List<Deal> deals,
            List<AccountPosition> positions,
            ConsolidatedSummary summary) {

        // A null argument throws NullPointerException naming the parameter; empty lists are
        // accepted.
        this.closeTickets = checkNotNull(closeTickets, "closeTickets");
        this.openTickets = checkNotNull(openTickets, "openTickets");
        this.positions = checkNotNull(positions, "positions");
        this.deals = checkNotNull(deals, "deals");
        this.operations = checkNotNull(operations, "operations");
        this.summary = checkNotNull(summary, "summary");
    }

    /**
     * The view still reflects changes that the constructor's caller makes to the original list,
     * and the elements themselves are shared.
     */
    public List<CloseTicket> getCloseTickets() {
        return unmodifiableList(closeTickets);
    }

    public List<OpenTicket> getOpenTickets() {
        return unmodifiableList(openTickets);
    }

    public List<AccountPosition> getPositions() {
        return unmodifiableList(positions);
    }

    public List<Deal> getDeals() {
        return unmodifiableList(deals);
    }

    public List<AccountOperation> getOperations() {
        return unmodifiableList(operations);
    }

    public ConsolidatedSummary getSummary() {
        return summary;
    }
}
