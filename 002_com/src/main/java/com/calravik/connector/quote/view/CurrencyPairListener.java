package com.calravik.connector.quote.view;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.TradeMode;

/**
 * Gets notified when TradeMode changes for CurrencyPair.
 */
public interface CurrencyPairListener {

  /**
   * Invoked when trade mode for a currency pair available to listener changes.
   *
   * @param currencyPair
   *          the currency pair which trade mode changes
   * @param tradeMode
   *          new trade mode
   */
  void onTradeStatusChange(CurrencyPair currencyPair, TradeMode tradeMode);

}
