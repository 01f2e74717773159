/*
 * Named login failure reasons built as constants through a private constructor; the name is both
 * the printed form and the basis of equality.
 */
package fip.customers.common;

import java.io.Serializable;

public class LoginReason implements Serializable {

  public static final LoginReason LOGIN_IN_BPARTY_DISABLED = new LoginReason(
      "LOGIN_IN_BPARTY_DISABLED");
  public static final LoginReason LOGIN_IN_BPARTY_EXPIRED = new LoginReason(
      "LOGIN_IN_BPARTY_EXPIRED");
  public static final LoginReason DOUBLE_BPARTY_LOGIN_ACCOUNT_NOT_ALLOWED = new LoginReason(
      "DOUBLE_BPARTY_LOGIN_ACCOUNT_NOT_ALLOWED");
  public static final LoginReason NO_SUCH_USER = new LoginReason("NO_SUCH_USER");
  public static final LoginReason INVALID_PASSWORD = new LoginReason("INVALID_PASSWORD");
  public static final LoginReason INVALID_CREDENTIALS = new LoginReason("INVALID_CREDENTIALS");
  public static final LoginReason COMMUNICATION_ERROR = new LoginReason(
      "COMMUNICATION_ERROR");
  public static final LoginReason UNKNOWN_REASON = new LoginReason("UNKNOWN_REASON");
  public static final LoginReason BUILD_NUM_TOO_LOW = new LoginReason("BUILD_NUM_TOO_LOW");
  public static final LoginReason BUILD_NUM_TOO_HIGH = new LoginReason("BUILD_NUM_TOO_HIGH");
  public static final LoginReason ACCESS_DENIED_DD_FULL = new LoginReason(
      "ACCESS_DENIED_DD_FULL");
  public static final LoginReason INVALID_IP_ADDRESS = new LoginReason(
      "INVALID_IP_ADDRESS");
  public static final LoginReason APPLICATION_DOES_NOT_EXISTS = new LoginReason(
      "APPLICATION_DOES_NOT_EXISTS");
  public static final LoginReason APPLICATION_NOT_ALLOWED = new LoginReason(
      "APPLICATION_NOT_ALLOWED");
  public static final LoginReason BACKEND_VERSION_IS_NOT_COMPATIBLE =new LoginReason(
    "BACKEND_VERSION_IS_NOT_COMPATIBLE");
  public static final LoginReason TRADING_INACTIVE = new LoginReason(
      "TRADING_INACTIVE");
  /** @serial */
  private static final long serialVersionUID = 3159479708447245611L;

  private final String myName;

  /**
   * Private, so new reasons can be made only inside this class.
   */
  private LoginReason(String name) {
    myName = name;
  }

  /**
   * Returns the constant's name, e.g. "NO_SUCH_USER", which FIPLoginException uses as its message.
   */
  public String toString() {
    return myName;
  }

  /**
   * Compares names, not references: a deserialized INVALID_PASSWORD is a new object, yet it still
   * equals the local constant.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof LoginReason) {
      result = myName.equals(((LoginReason) obj).myName);
    }
    return result;
  }

  /**
   * Uses the name's hash, so reasons that are equal by name also share a hash code, keeping equals
   * and hashCode consistent.
   */
  public int hashCode() {
    return myName.hashCode();
  }
}
