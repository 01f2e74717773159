/*
 * Checked exception with no message or fields, declared by EcpManagementRemote's single-trade
 * calls.
 */
package com.calravik.report.exception;

public class EcpTradeNotFoundException extends Exception {
  private static final long serialVersionUID = 1L;
}
