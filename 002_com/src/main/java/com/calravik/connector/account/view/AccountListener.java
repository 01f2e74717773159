package com.calravik.connector.account.view;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;

import java.util.Date;
import java.util.List;

/**
 * This listener is designed to give extra data from the 
 * {@linkplain AccountViewer}. It contains everything besides position state
 * and position deals updates that are covered with {@linkplain DealListener}
 *
 */
public interface AccountListener {
  /**
   * Notifies that account status has been changed
   *
   * @param accountId     id of changed account
   * @param newStatus     new status of the account
   * @param changeId      sequence id of the change
   */
  void onStatusChange(long accountId, AccountStatus newStatus, long changeId);

  /**
   * Notifies that the CoD changed on the account
   *
   * @param accountId     id of changed account
   * @param cod           new value of CoD on the account
   * @param change        difference between the new and previous CoD
   * @param changeId      sequence id of the change
   */
  void onCodChange(long accountId, double cod, double change, long changeId);

  /**
   * Notifies that a position has been changed
   *
   * @param accountSnapshot
   * @param positionSnapshot
   * @param deals
   */
  void onPositionChange(AccountSnapshot accountSnapshot, PositionSnapshot positionSnapshot,
    List<Deal> deals);
  
  /**
   * Notifies that liquidation has started.
   *
   * @param accountId         account on which liquidation has started
   * @param orderGroupId       order group id of the liquidation.
   * @param startTime         time of the liquidation start
   * @param isOffline         offline flag of the event
   */
  void onLiquidationStarted(long accountId, long orderGroupId, Date startTime, boolean isOffline);

  /**
   * Notifies that a liquidation produced a deal.
   *
   * @param orderGroupId          order group id of the liquidation
   * @param liquidationDeal       deal produced by liquidation
   * @param liquidationTime       time when liquidation deal was done
   * @param isOffline             offline flag of the event
   */
  void onPositionLiquidated(long orderGroupId, Deal liquidationDeal,
		  Date liquidationTime, boolean isOffline);
  
  /**
   * Notifies that liquidation completed.
   *
   * @param accountId         account on which liquidation completed
   * @param orderGroupId       order group id of the liquidation.
   * @param completionTime    time when liquidation finished
   * @param isOffline         offline flag of the event
   */
  void onLiquidationCompleted(long accountId, long orderGroupId, Date completionTime, boolean isOffline);
}
