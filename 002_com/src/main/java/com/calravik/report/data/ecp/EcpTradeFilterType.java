/*
 * Lists five filter choices for trades; the shown code attaches no behavior to them.
 */
package com.calravik.report.data.ecp;

public enum EcpTradeFilterType {
  ALL,
  UNCONFIRMED,
  OVERDUE,
  ACCEPTED,
  LATE
}
