/*
 * Unchecked exception that takes only a message. Enumerable.findEnumerable throws it when a class
 * has no registered values.
 */
package fip.base.common;

public class EnumerableNotFoundException extends RuntimeException {
  public EnumerableNotFoundException(String msg) {
    super(msg);
  }
  private static final long serialVersionUID = -7463389355925723789L;
}
