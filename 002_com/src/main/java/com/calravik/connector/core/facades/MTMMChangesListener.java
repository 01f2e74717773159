package com.calravik.connector.core.facades;

import fip.accountmgmt.common.TradeVariantDTO;
import fip.mtmm.common.mtmm.IMarketTakerInMM;

import java.util.EventListener;

/**
 * Listen MTMM module changes
 *
 */
public interface MTMMChangesListener extends EventListener {
    /**
     * These events happen when some of the trade variants has been set as
     * current trade variant
     * @param tradeVariant account's trade variant object
     */
    public void onCurrentTradeVariantChanged(TradeVariantDTO tradeVariant);
    /**
     * These events happen when STP/MM accounts' mode has changed
     * @param trader wrapper object
     */
    public void onStpAccModeChanged(IMarketTakerInMM trader);
    /**
     * These events happen when MT processing mode has changed
     * @param trader wrapper object
     */
    public void onProcessingModeChanged(IMarketTakerInMM trader);
}
