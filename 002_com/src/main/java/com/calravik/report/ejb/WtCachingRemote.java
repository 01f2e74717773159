/*
 * Remote interface for reading user, rights, leader and social-trading summary data. Users are
 * looked up by user id and leaders by client id, while active leaders are listed per period id.
 * The summary calls return lists of WtSocialSummary for an account and a TradeStatisticPeriod.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.wt.WtLeader;
import com.calravik.report.data.wt.WtSocialSummary;
import com.calravik.report.data.wt.WtUser;
import com.calravik.report.data.wt.WtUserRights;
import com.calravik.report.data.wt.WtUserUpdate;

import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

public interface WtCachingRemote extends EJBObject {
  WtUser getUser(long userId) throws RemoteException;

  WtUserUpdate getUserUpdate(long userId) throws RemoteException;

  WtUserRights getRights(long userId) throws RemoteException;

  WtLeader getLeader(long clientId) throws RemoteException;

  Collection<WtLeader> getActiveLeaders(long periodId) throws RemoteException;

  /**
   * The DD and broker summaries also take a ProcessingMode.
   */
  List<WtSocialSummary> getSocialTradingDdSummary(long accountId, TradeStatisticPeriod period, ProcessingMode processingMode) throws RemoteException;

  List<WtSocialSummary> getSocialTradingBrokerSummary(long accountId, TradeStatisticPeriod period, ProcessingMode processingMode) throws RemoteException;

  /**
   * Unlike the two summaries above, it takes no ProcessingMode.
   */
  List<WtSocialSummary> getSocialTradingTraderSummary(long accountId, TradeStatisticPeriod period) throws RemoteException;
}
