/*
 * Shared constants for user sessions: JMS message property names, login action codes, logout
 * reasons and login-name property keys.
 */
package fip.customers.common;

public interface IUserConstants {

  /**
   * Names of message properties that carry the user id, application name, login flag and logout
   * reason.
   */
  public static final String USER_ID_MSG_SELECTOR = "USERID";
  public static final String APP_NAME_MSG_SELECTOR = "APP_NAME";
  public static final String IS_USER_LOGGED_IN_MSG_SELECTOR = "IS_LOGIN";
  public static final String LOGOUT_REASON = "LOGOUT_REASON";
  public static final String LOGOUT_REASON_ID = "LOGOUT_REASON_ID";

  // action types for Logged In Users
  public static final short LOGIN_ACTION_TYPE = 10;
  public static final short LOGOUT_ACTION_TYPE = 20;
  public static final short RELOGIN_ACTION_TYPE = 30;

  // logout reason
  @Deprecated
  public static final short NORMAL_REASON = -1;
  @Deprecated
  public static final short USER_HAS_NO_RIGHTS = 30;
  @Deprecated
  public static final short LOGIN_ERROR = 40;
  @Deprecated
  public static final short INVALID_USERNAME = 60;
  @Deprecated
  public static final short MULTIPLE_LOGIN = 65;
  @Deprecated
  public static final short COMMUNICATION_ERROR = 70;
  @Deprecated
  public static final short WRONG_BUILD_VERSION = 96;
  @Deprecated
  public static final short MIN_BUILD_VERSION = 98;
  @Deprecated
  public static final short MAX_BUILD_VERSION = 99;

  /**
   * Property keys for a login name prefix, the first and last numbers of its numeric postfix, and
   * a password.
   */
  public static final String LOGIN_NAME_PREFIX_PROPERTY = "loginNamePrefix";
  public static final String FIRST_NUMBER_OF_LOGIN_NAME_POSTFIX_PROPERTY = "firstNumberOfLoginNamePostfix";
  public static final String LAST_NUMBER_OF_LOGIN_NAME_POSTFIX_PROPERTY = "lastNumberOfLoginNamePostfix";
  public static final String PASSWORD_PROPERTY = "password";

  /**
   * Logout reasons with compact numeric ids: UNKNOWN is 0 and PASSWORD_CHANGED is 1.
   */
  public enum LogoutReason {
    UNKNOWN((short)0x00),
    PASSWORD_CHANGED((short)0x01);

    private short id;

    private LogoutReason(short id) {
      this.id = id;
    }

    /**
     * Widens the stored short to int, so PASSWORD_CHANGED returns 1.
     */
    public int getId() {
      return id;
    }
  }

}
