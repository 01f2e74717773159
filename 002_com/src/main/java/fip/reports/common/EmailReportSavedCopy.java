/*
 * Immutable record of one stored copy of an email report: its own id, the reportID linking it to
 * an EmailReportData, and the time it was saved.
 */
package fip.reports.common;

import java.util.Date;

public class EmailReportSavedCopy {

    private final long reportCopyID;
    private final long reportID;
    private final Date savedReportTime;

    public EmailReportSavedCopy(long reportCopyID, long reportID, Date savedReportTime) {
        this.reportCopyID = reportCopyID;
        this.reportID = reportID;
        this.savedReportTime = savedReportTime;
    }
    
    public long getReportCopyID() {
        return reportCopyID;
    }

    public long getReportID() {
        return reportID;
    }

    public Date getSavedReportTime() {
        return savedReportTime;
    }

}
