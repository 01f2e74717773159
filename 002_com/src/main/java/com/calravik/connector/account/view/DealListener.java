/*
 * Callback invoked with a new deal together with a position snapshot.
 */
package com.calravik.connector.account.view;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;

public interface DealListener {
  void onNewDeal(Deal deal, PositionSnapshot positionSnapshot);
}
