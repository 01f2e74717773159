/*
 * Closed set of two processing modes keyed by a one-letter id, "P" for position based and "S" for
 * ticket based, exposed as two shared constants. The constructor is private, so code gets
 * instances through the constants or through fromString. fromString matches a string against the
 * ids ignoring case and rejects anything else. Equality and hash code go by id, so a deserialized
 * copy still equals its constant.
 */
package fip.mtmm.common;

import java.io.Serializable;

/**
 *       P - position based mode
 *       S - ticket based mode
 */
public class ProcessingMode implements Serializable {
  private static final long serialVersionUID = 1L;

  private static final String POSITION_MODE_ID = "P";
  public static final ProcessingMode POSITION_MODE = new ProcessingMode( POSITION_MODE_ID);

  private static final String TICKET_MODE_ID = "S";
  public static final ProcessingMode TICKET_MODE = new ProcessingMode( TICKET_MODE_ID);


  private final String mode;

  private ProcessingMode( String mode )
  {
    this.mode = mode;
  }

  public static ProcessingMode fromString( String mode) {
    // Example: "p" matches the position id ignoring case and returns POSITION_MODE, while null
    // matches neither id and falls through to the exception.
    if ( isPositionBased( mode)) {
      return POSITION_MODE;
    } else if ( isTicketBased( mode)) {
      return TICKET_MODE;
    }

    throw new IllegalArgumentException( "Unknown processing mode: " + mode);
  }

  public static boolean isPositionBased( String mode) {
    return mode != null && POSITION_MODE_ID.equalsIgnoreCase( mode);
  }

  public static boolean isTicketBased( String mode) {
    return mode != null && TICKET_MODE_ID.equalsIgnoreCase( mode);
  }

  public String getId() {
    return mode;
  }

  public boolean isTicketBased() {
    return isTicketBased( mode);
  }

  public boolean isPositionBased() {
    return isPositionBased( mode);
  }

  @Override
  public String toString()
  {
    return mode;
  }

  @Override
  public boolean equals( Object obj )
  {
    // Compares ids rather than identity, so two separate instances with the same id are equal.
    return obj == this || obj instanceof ProcessingMode && ((ProcessingMode) obj).getId().equals( mode);
  }

  @Override
  public int hashCode()
  {
    return mode.hashCode();
  }
}
