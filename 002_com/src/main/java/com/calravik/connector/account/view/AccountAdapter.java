/*
 * Gives every AccountListener callback an empty body, so a subclass overrides only the events it
 * needs; being abstract, it is used only through such a subclass.
 */
package com.calravik.connector.account.view;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;

import java.util.Date;
import java.util.List;

public abstract  class AccountAdapter implements AccountListener {

	@Override
	public void onStatusChange(long accountId, AccountStatus newStatus,
			long changeId) {
	}

	@Override
	public void onCodChange(long accountId, double cod, double change,
			long changeId) {
	}

	@Override
	public void onPositionChange(AccountSnapshot accountSnapshot,
			PositionSnapshot positionSnapshot, List<Deal> deals) {
	}

  @Override
  public void onLiquidationStarted(long accountId, long orderGroupId, Date startTime, boolean isOffline) { }

	/**
	 * The first parameter is named liquidationId here but orderGroupId in the interface; only
	 * position matters when overriding.
	 */
	@Override
	public void onPositionLiquidated(long liquidationId, Deal deal,
			Date liquidationTime, boolean isOffline) {
	}
	@Override
	public void onLiquidationCompleted(long accountId, long orderGroupId, Date completeTime, boolean isOffline) {
	}
}
