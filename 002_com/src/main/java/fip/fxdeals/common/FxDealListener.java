/*
 * Listener with two callbacks, one for a new deal and one for an accumulation, each given the
 * account and two deals.
 */
package fip.fxdeals.common;

import fip.accounts.common.IAccount;

import java.util.EventListener;

public interface FxDealListener extends EventListener {
	void onNewDealAction(IAccount account, FxDeal deal, FxDeal newDeal);
	void onAccumulateDealAction(IAccount account, FxDeal deal, FxDeal newDeal);   
}
