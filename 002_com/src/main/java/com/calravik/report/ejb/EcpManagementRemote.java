/*
 * Remote interface for listing, reading and accepting trades per account, with paged results and
 * overdue-trade queries. Single-trade calls take an untyped trade id and signal an unknown id with
 * EcpTradeNotFoundException. Accepting a trade can also fail with EcpNotEnoughRightsException. The
 * rest are read-only lookups of alert settings and accounts that hold unconfirmed trades.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.ecp.EcpAccountState;
import com.calravik.report.data.ecp.EcpAlertConfiguration;
import com.calravik.report.data.ecp.EcpPage;
import com.calravik.report.data.ecp.EcpTrade;
import com.calravik.report.data.ecp.EcpTradeFilterType;
import com.calravik.report.exception.EcpNotEnoughRightsException;
import com.calravik.report.exception.EcpTradeNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface EcpManagementRemote extends EJBObject {
  /**
   * Paged by offset and count, and narrowed by the filter type and date.
   */
  EcpPage<EcpTrade> getTrades(long accountId, long managerId, EcpTradeFilterType filterType, long date, int offset, int count) throws RemoteException;

  EcpPage<EcpTrade> getOverdueTrades(long accountId, int offset, int count) throws RemoteException;

  EcpTrade getTrade(long accountId, Object tradeId) throws EcpTradeNotFoundException, RemoteException;

  /**
   * Returns the trade as it stands after acceptance.
   */
  EcpTrade acceptTrade(long accountId, Object tradeId) throws EcpTradeNotFoundException, EcpNotEnoughRightsException, RemoteException;

  /**
   * Accepts trades across several accounts in one call, on behalf of the given manager.
   */
  void acceptAll(long[] accountIds, long managerId) throws RemoteException, EcpNotEnoughRightsException;

  boolean hasOverdueTrades(long accountId) throws RemoteException;

  /**
   * Keys are strings and values are counts of overdue trades between fromDate and toDate.
   */
  Map<String, Integer> getDailyOverdueTradesCount(long accountId, long fromDate, long toDate) throws RemoteException;

  Collection<EcpAlertConfiguration> getAlertConfiguration() throws RemoteException;

  Collection<EcpAccountState> getAccountsWithUnconfirmedTrades() throws RemoteException;
}
