/*
 * Checked exception with no message or fields, declared by EcpManagementRemote's accept calls.
 */
package com.calravik.report.exception;

public class EcpNotEnoughRightsException extends Exception {
  private static final long serialVersionUID = 1L;
}
