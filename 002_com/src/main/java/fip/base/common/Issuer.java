/*
 * Says whether an action came from the system or a user. NAME holds the key "ISSUER".
 */
package fip.base.common;

public enum Issuer {

  SYSTEM, USER;

  public static final String NAME = "ISSUER";

}
