/*
 * A service that builds account and customer reports over a from/to date range. Each method
 * returns the finished report as bytes, encoded in the format chosen by the exportFormat code.
 */
package com.calravik.connector.report;

import com.calravik.connector.Service;

import java.util.Date;
import java.util.Locale;

public interface ReportViewer extends Service {
    byte[] getDDeskReport(String account, Date from, Date to, long[] accounts, boolean spreads, boolean swaps, boolean comm, boolean rollovers, boolean profit, boolean margin, boolean trading, boolean closed, int exportFormat);

    byte[] getCoveringDDAccountReport(String account, long customerId, long def, Date from, Date to, int exportFormat, Locale locale);

    byte[] getCustomerReport(String account, long customerId, long accountId, long managerId, Date from, Date to, int exportFormat, Locale locale);

    byte[] getConsolidatedCustomerReport(String account, long[] customerIds, long accountId, long managerId, Date from, Date to, int exportFormat, Locale locale);
}
