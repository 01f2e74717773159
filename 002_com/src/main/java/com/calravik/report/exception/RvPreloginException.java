/*
 * Checked exception from prelogin; it carries one Reason value (wrong credentials or application
 * not allowed) instead of a message.
 */
package com.calravik.report.exception;

public class RvPreloginException extends Exception {
  private static final long serialVersionUID = 1L;

  public enum Reason {
    WRONG_CREDENTIALS,
    APPLICATION_NOT_ALLOWED
  }

  private final Reason reason;

  /**
   * The reason is stored as given, without a null check.
   */
  public RvPreloginException(Reason reason) {
    this.reason = reason;
  }

  public Reason getReason() {
    return reason;
  }
}
