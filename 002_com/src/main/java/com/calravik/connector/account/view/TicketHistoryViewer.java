package com.calravik.connector.account.view;

import com.calravik.connector.Service;
import com.calravik.connector.order.group.Credentials;

import fip.reports.common.CloseTicketData;
import fip.reports.common.TicketHistoryReportData;

import java.util.List;

/**
 * Service for retrieving ticket history.
 * 
 */
public interface TicketHistoryViewer extends Service {
  /**
   * Get ticket history report data for list of user accounts
   *
   * @param accountIds
   * @param startDateMillis
   * @param endDateMillis
   */
  public TicketHistoryReportData getAccountTicketHistory(List<Long> accountIds, long startDateMillis, long endDateMillis);

  /**
   * Always throws {@link UnsupportedOperationException}.
   *
   * @deprecated no longer supported.
   * 
   * @param credentials of user requiring close ticket info.
   * @param ticketId ticket for which information is required.
   */
@Deprecated
default CloseTicketData getClosedTicket(Credentials credentials, long ticketId) {
    throw new UnsupportedOperationException("Deprecated methods are not supported anymore");
}
}
