/*
 * An enum with exactly two constants, PIPS and LOTS.
 */
package com.calravik.connector.trader.common;

public enum CommissionUnit {
  PIPS,LOTS;
}
