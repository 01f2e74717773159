/*
 * Minimal user identity: numeric id, login name and password.
 */
package fip.customers.common;

public interface IUser {
  long getId();

  String getLoginName();

  String getPassword();
}
