/*
 * Holds closed, opened and modified ticket lists for a ticket history report. The constructor
 * keeps the caller's lists, and the getters expose them as read-only views.
 */
package fip.reports.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TicketHistoryReportData implements Serializable {

    private static final long serialVersionUID = 42L;

    private final List<CloseTicketData> close;
    private final List<OpenTicketData> open;
    private final List<ModifiedTicketData> modified;

    public TicketHistoryReportData(List<CloseTicketData> close, List<OpenTicketData> open, List<ModifiedTicketData> modified) {
        this.close = close;
        this.open = open;
        this.modified = modified;
    }


    /**
     * The view rejects writes but still shows any changes made later through the caller's original
     * list.
     */
    public List<CloseTicketData> getClose() {
        return Collections.unmodifiableList(close);
    }

    public List<OpenTicketData> getOpen() {
        return Collections.unmodifiableList(open);
    }

    public List<ModifiedTicketData> getModified() {
        return Collections.unmodifiableList(modified);
    }
}
