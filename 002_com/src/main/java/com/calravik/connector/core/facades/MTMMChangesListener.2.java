package com.calravik.connector.core.facades;

import fip.accountmgmt.common.TradeVariantDTO;
import fip.mtmm.common.mtmm.IMarketTakerInMM;

import java.util.EventListener;

/**
 * Listener for properties in marketTaker in market maker object
 */
public interface MTMMChangesListener extends EventListener {
  void onStpAccModeChanged(IMarketTakerInMM mtmm);
  void onCurrentTradeVariantChanged(TradeVariantDTO tradeVariantDTO);
  void onProcessingModeChanged(IMarketTakerInMM mtmm);  
}
