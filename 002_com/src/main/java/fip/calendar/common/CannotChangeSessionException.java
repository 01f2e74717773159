/*
 * Exception in the FIPException family, built empty, with a message, or with a message and its
 * underlying cause.
 */
package fip.calendar.common;

import fip.utils.core.exception.FIPException;

public class CannotChangeSessionException extends FIPException {

  private static final long serialVersionUID = 3921794611545336766L;

  public CannotChangeSessionException() {
  }


  public CannotChangeSessionException(String message) {
    super(message);
  }

  public CannotChangeSessionException(String message, Throwable cause) {
    super(message, cause);
  }
}
