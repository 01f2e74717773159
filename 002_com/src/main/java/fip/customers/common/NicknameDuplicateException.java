/*
 * Exception in the FIPException family that takes only a message.
 */
package fip.customers.common;

import fip.utils.core.exception.FIPException;

public class NicknameDuplicateException extends FIPException {

  private static final long serialVersionUID = 1L;

  public NicknameDuplicateException(String message) {
    super(message);
  }
}
