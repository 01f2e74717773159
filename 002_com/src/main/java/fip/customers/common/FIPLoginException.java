/*
 * Login failure tied to a LoginReason, whose getMessage reports the reason name rather than the
 * raw message.
 */
package fip.customers.common;

import java.io.Serializable;

import javax.security.auth.login.LoginException;

public class FIPLoginException extends LoginException implements Serializable {

  private static final long serialVersionUID = -5227078111518648172L;
  public LoginReason loginReason;
  private String message;

  public FIPLoginException(LoginReason loginReason) {
    this(loginReason, (String) null);
  }

  /**
   * Chains through the null-message constructor, then sets the cause once.
   */
  public FIPLoginException(LoginReason loginReason, Throwable cause) {
    this(loginReason);
    initCause(cause);
  }

  /**
   * Only UNKNOWN_REASON keeps the caller's text, e.g. "UNKNOWN_REASON err. message:timeout"; other
   * reasons print just their name. A null reason throws NullPointerException.
   */
  public FIPLoginException(LoginReason loginReason, String msg) {
    super(msg);
    if(LoginReason.UNKNOWN_REASON.equals(loginReason)) {
      message = loginReason.toString() + " err. message:" + msg;
    }else {
      message = loginReason.toString();
    }
    this.loginReason = loginReason;
  }

  public LoginReason getLoginReason() {
    return loginReason;
  }

  public String getMessage() {
    return message;
  }
}
