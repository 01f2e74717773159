/*
 * Two processing modes, with a string parser and identity checks for each mode.
 */
package com.calravik.connector.trader;

public enum ProcessingMode {
  POSITION_BASED, 
  TICKET_BASED;
  
  public static ProcessingMode fromString(String processingMode) {
    // Only an empty string gives POSITION_BASED; any other string, and null, gives TICKET_BASED.
    if ("".equals(processingMode)) {
      return POSITION_BASED;
    } else {
      return TICKET_BASED;
    }
  }
  
  public boolean isPositionBased() {
    return this == POSITION_BASED;
  }
  
  public boolean isTicketBased() {
    return this == TICKET_BASED;
  }
}
