package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.order.group.Credentials;
import com.calravik.core.func.Pair;
import com.google.common.primitives.Longs;

import fip.reports.common.CloseTicketData;
import fip.reports.common.ReportCurrency;
import fip.reports.common.TicketHistoryReportData;
import fip.reports.etier.supplier.ReportSupplierHome;
import fip.reports.etier.supplier.ReportSupplierRemote;

import java.rmi.RemoteException;
import java.util.List;

public class TicketHistoryViewerImpl
  extends AbstractService
  implements TicketHistoryViewer
{
  public TicketHistoryViewerImpl(ServiceEnvironment environment)
  {
    super(environment);
  }
  
  @Override
  public TicketHistoryReportData getAccountTicketHistory(List<Long> accounts, long utcDateFrom, long utcDateTo)
  {
    try
    {
      ReportCurrency reportCurrency;
      if (getFacades().isSessionInRetailTrader()) {
        reportCurrency = ReportCurrency.TRADER_DEPOSIT;
      } else {
        reportCurrency = ReportCurrency.DEALING_DESK;
      }
      return getReportRemote().getAccountTicketHistory(Longs.toArray(accounts), utcDateFrom, utcDateTo, reportCurrency);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot getAccountTicketHistory for A#" + accounts, e);
    }
  }
  
  @Override
  public CloseTicketData getClosedTicket(Credentials credentials, long ticketId)
  {
    try
    {
      return getReportRemote().getClosedTicket(Pair.of(credentials.getLogin(), credentials.getPassword()), ticketId);
    }
    catch (RemoteException e)
    {
      throw new IllegalStateException("Cannot getClosedTicket for ticketId=" + ticketId, e);
    }
  }
  
  private ReportSupplierRemote getReportRemote()
  {
    return (ReportSupplierRemote)getTransportProxy().createRemoteObject(ReportSupplierHome.class);
  }
}
