/*
 * Serializable wrapper around a customer's account summaries; the constructor rejects a null list,
 * and the getter hands out a read-only view of it.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.Collections.unmodifiableList;

import com.calravik.report.data.basic.AccountSummary;

import java.io.Serializable;
import java.util.List;

/**
 * Summary for customer linked accounts.
 *
 */
public final class CustomerAccountSummaryReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<AccountSummary> list;

    public CustomerAccountSummaryReport(List<AccountSummary> list) {
        this.list = checkNotNull(list, "list");
    }

    /**
     * The view still shows later changes made through the caller's list.
     */
    public List<AccountSummary> getList() {
        return unmodifiableList(list);
    }
}
