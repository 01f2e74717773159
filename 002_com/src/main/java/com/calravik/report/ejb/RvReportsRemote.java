/*
 * Remote interface for building account reports over a time range. Most calls take a set of
 * account ids and a fromDate–toDate range, and some also take a time zone string. Others take a
 * single account or a user id instead. Results come back as a Page, a List or a dedicated report
 * object.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.AccountStatementReport;
import com.calravik.report.data.Page;
import com.calravik.report.data.TicketHistoryReport;
import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.AccountSummary;
import com.calravik.report.data.basic.CloseTicket;
import com.calravik.report.data.basic.Deal;
import com.calravik.report.data.basic.ModifiedTicket;
import com.calravik.report.data.basic.OpenTicket;
import com.calravik.report.data.basic.PendingOrder;
import com.calravik.report.data.rv.FollowingDeal;
import com.calravik.report.data.rv.PamAccountSummary;
import com.calravik.report.data.rv.ReportDetails;
import com.calravik.report.data.rv.SocialDeal;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface RvReportsRemote extends EJBObject {
  /**
   * Returns the details for the whole set of accounts over fromDate to toDate, with no time zone
   * argument.
   */
  ReportDetails getReportDetails(Set<Long> accountIds, long fromDate, long toDate) throws RemoteException;

  Page<AccountOperation> getAccountHistoryReport(long accountId, long fromDate, long toDate) throws RemoteException;

  /**
   * Keyed by user rather than by a set of accounts.
   */
  List<PamAccountSummary> getPamAccountSummaryList(long userId, long fromDate, long toDate) throws RemoteException;

  /**
   * Keyed by user; the timeZone string is passed along with the date range.
   */
  List<SocialDeal> getAccountSocialTradingHistoryReport(long userId, long fromDate, long toDate, String timeZone) throws RemoteException;

  /**
   * Takes no date range, only the user, the account and a time zone.
   */
  List<FollowingDeal> getFollowingDeals(long userId, long accountId, String timeZone) throws RemoteException;

  Page<Deal> getTradingHistoryReport(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;

  Page<AccountOperation> getAccountOperations(Set<Long> accountIds, long fromDate, long toDate) throws RemoteException;

  AccountStatementReport getAccountStatementReport(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;

  TicketHistoryReport getTicketHistoryReport(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;

  Page<PendingOrder> getPendingOrderHistoryReport(Set<Long> accountIds, long fromDate, long toDate) throws RemoteException;

  List<AccountSummary> getCustomerAccountSummaryList(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;

  Page<CloseTicket> getCloseTickets(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;

  /**
   * Takes only fromDate, with no upper bound, and plId may be null.
   */
  Page<OpenTicket> getOpenTickets(Set<Long> accountIds, @Nullable Long plId, long fromDate, String timeZone) throws RemoteException;

  Page<ModifiedTicket> getModifiedTickets(Set<Long> accountIds, long fromDate, long toDate, String timeZone) throws RemoteException;
}
