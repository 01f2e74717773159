/*
 * Single-method callback that is handed the TradeModeParam of a trade mode change.
 */
package com.calravik.connector.core.facades;

import fip.mmaker.common.trademode.TradeModeParam;

public interface ITradeModeChangeListener {
	void onTradeModeChanged(TradeModeParam tradeModeParam);
}
