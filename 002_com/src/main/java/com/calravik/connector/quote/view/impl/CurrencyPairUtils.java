/*
 * Maps a legacy instrument type by constant name; valueOf throws IllegalArgumentException when no
 * constant of that name exists.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.InstrumentType;

public final class CurrencyPairUtils {

  private CurrencyPairUtils() {
  }

  public static InstrumentType convertType(fip.base.common.cp.InstrumentType legacy) {
    return InstrumentType.valueOf(legacy.name());
  }

}
