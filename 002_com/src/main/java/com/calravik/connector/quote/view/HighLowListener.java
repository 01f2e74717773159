package com.calravik.connector.quote.view;

import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Gets notified when High or Low changes for CurrencyPair.
 *
 */
public interface HighLowListener {

  /**
   * Hi price has changed for the given {@link CurrencyPair}
   *
   * @param cp the concerned {@link CurrencyPair}
   * @param hiPrice daily hi price
   */
  void onHighChanged(CurrencyPair cp, double hiPrice);

  /**
   * Lo price has changed for the given {@link CurrencyPair}
   *
   * @param cp the concerned {@link CurrencyPair}
   * @param loPrice daily lo price
   */
  void onLowChanged(CurrencyPair cp, double loPrice);

}
