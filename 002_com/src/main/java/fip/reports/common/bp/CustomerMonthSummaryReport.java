/*
 * Serializable wrapper around a list of AccountMonthSummary rows. The constructor rejects a null
 * list but accepts an empty one, and the getter returns a read-only view.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.Collections.unmodifiableList;

import java.io.Serializable;
import java.util.List;

/**
 * Monthly summary of all accounts for customer.
 *
 */
public final class CustomerMonthSummaryReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<AccountMonthSummary> list;

    public CustomerMonthSummaryReport(List<AccountMonthSummary> list) {
        this.list = checkNotNull(list, "list");
    }

    public List<AccountMonthSummary> getList() {
        return unmodifiableList(list);
    }
}
