/*
 * Remote interface for copy-trading links between followers and leaders. Follow and unfollow come
 * in overloads that act on all trade sets, on given trade set ids or on one instrument type.
 * Follow takes a net profit amount multiplier, and getRecommendedAmountMultiplier supplies a
 * suggested value for it. Leaders are activated with a nickname, deactivated and listed; most
 * calls signal unknown ids with UnknownEntityException.
 */
package com.calravik.trader.ejb;

import com.calravik.core.UnknownEntityException;

import fip.base.common.cp.InstrumentType;
import fip.customers.common.SocialManagementException;
import fip.fxtrader.common.social.SocialLeader;
import fip.fxtrader.common.social.SocialSettings;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface SocialManagementRemote extends EJBObject {
  /**
   * Follows only the listed trade sets; the other follow overloads cover all trade sets or one
   * instrument type.
   */
  void follow(long followerId, long leaderId, long[] tradeSetIds, double netProfitAmountMultiplier) throws UnknownEntityException, SocialManagementException, RemoteException;

  void follow(long followerId, long leaderId, double netProfitAmountMultiplier) throws UnknownEntityException, SocialManagementException, RemoteException;

  void follow(long followerId, long leaderId, InstrumentType instrumentType, double netProfitAmountMultiplier) throws UnknownEntityException, SocialManagementException, RemoteException;

  void unfollow(long followerId, long leaderId, long[] tradeSetIds) throws UnknownEntityException, RemoteException;

  void unfollow(long followerId, long leaderId) throws UnknownEntityException, RemoteException;

  /**
   * Removes every follower of the given leader.
   */
  void unfollowAll(long leaderId) throws UnknownEntityException, RemoteException;

  void unfollow(long followerId, long leaderId, InstrumentType instrumentType) throws UnknownEntityException, RemoteException;

  SocialSettings getSocialSettings(long userId) throws UnknownEntityException, RemoteException;

  void activateLeader(long leaderId, String nickname) throws UnknownEntityException, SocialManagementException, RemoteException;

  void deactivateLeader(long leaderId) throws UnknownEntityException, SocialManagementException, RemoteException;

  SocialLeader getLeaderInfo(long followerId) throws UnknownEntityException, RemoteException;

  /**
   * Unlike most methods here, it declares no UnknownEntityException.
   */
  int getFollowersCount(long leaderId) throws RemoteException;

  /**
   * Lists leaders as seen by the given follower under the given processing mode.
   */
  Collection<SocialLeader> getAllLeaders(long followerId, ProcessingMode processingMode) throws RemoteException;

  /**
   * Suggests a multiplier for the follow overloads; it may throw SocialManagementException.
   */
  double getRecommendedAmountMultiplier(long followerId, long leaderId) throws UnknownEntityException, RemoteException, SocialManagementException;

  Collection<Long> getFollowerOpenTicketIds(long followerId, long leaderId) throws UnknownEntityException, RemoteException;
}
