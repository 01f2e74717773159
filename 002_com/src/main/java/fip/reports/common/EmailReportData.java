/*
 * Describes one scheduled email report: identity, addresses, schedule parts (period, day of month
 * or week, hour, minute), priority, expiry days, last run time, type and call string. All of these
 * are fixed at construction. The only mutable part is the list of saved copies, which starts as an
 * immutable empty list and can only be replaced as a whole through the setter. Callers who want
 * entries must therefore pass a list of their own rather than add to the one first returned.
 */
package fip.reports.common;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EmailReportData {

    private final long reportID;
    private final String reportName;
    private final String description;
    private final boolean enabled;
    private final String to;
    private final String from;
    private final String period;
    /**
     * Boxed, so any of these schedule parts may be null. The getters return them unchanged.
     */
    private final Long dayOfMonth;
    private final String dayOfWeek;
    private final Long hour;
    private final Long minute;
    private final Long priority;
    private final long expiredDays;
    /**
     * A mutable Date, returned by reference from getLastReportTime.
     */
    private final Date lastReportTime;
    private final String reportType;
    private final String callString;

    /**
     * Not final: this is the only field that changes after construction.
     */
    private List<EmailReportSavedCopy> savedCopiesOfReportsList;

    public EmailReportData(long reportID, String reportName, String description, boolean enabled, String to, String from,
                           String period, Long dayOfMonth, String dayOfWeek, Long hour, Long minute, Long priority,
                           long expiredDays, Date lastReportTime, String reportType, String callString) {
        this.reportID = reportID;
        this.reportName = reportName;
        this.description = description;
        this.enabled = enabled;
        this.to = to;
        this.from = from;
        this.period = period;
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minute = minute;
        this.priority = priority;
        this.expiredDays = expiredDays;
        this.lastReportTime = lastReportTime;
        this.reportType = reportType;
        this.callString = callString;

        // Starts empty rather than null, so callers can iterate it before any setter call without
        // a null check. The shared empty list rejects add with UnsupportedOperationException.
        savedCopiesOfReportsList = Collections.emptyList();
    }
    
    public long getReportID() {
        return reportID;
    }

    public String getReportName() {
        return reportName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getPeriod() {
        return period;
    }

    public Long getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public Long getHour() {
        return hour;
    }

    public Long getMinute() {
        return minute;
    }

    public Long getPriority() {
        return priority;
    }

    public long getExpiredDays() {
        return expiredDays;
    }

    public Date getLastReportTime() {
        return lastReportTime;
    }

    public String getReportType() {
        return reportType;
    }

    public String getCallString() {
        return callString;
    }

    public List<EmailReportSavedCopy> getSavedCopiesOfReportsList() {
        return savedCopiesOfReportsList;
    }

    /**
     * Stores the caller's list reference without copying. Passing null makes the getter return
     * null from then on.
     */
    public void setSavedCopiesOfReportsList(List<EmailReportSavedCopy> savedCopiesOfReportsList) {
        this.savedCopiesOfReportsList = savedCopiesOfReportsList;
    }

}
