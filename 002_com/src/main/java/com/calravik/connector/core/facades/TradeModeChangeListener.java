/*
 * Callback that receives the new TradeModeParam when the trade mode changes.
 */
package com.calravik.connector.core.facades;

import fip.mmaker.common.trademode.TradeModeParam;

public interface TradeModeChangeListener {
    void onTradeModeChanged(TradeModeParam mode);
}
