/*
 * Read-only view of one trading session: its id, owning dealing desk, start and finish dates, and
 * status flags worked out from those dates.
 */
package fip.calendar.common;

import java.util.Date;

public interface ITradingSession {
  long getSessionId();

  long getDealingDeskId();

  @SuppressWarnings("UnusedDeclaration")
  boolean isTradingSessionSubmitted();

  @SuppressWarnings("UnusedDeclaration")
  boolean isTradingSessionStarted();

  @SuppressWarnings("UnusedDeclaration")
  boolean isTradingSessionFinished();

  @SuppressWarnings("UnusedDeclaration")
  Date getStartDate();

  @SuppressWarnings("UnusedDeclaration")
  Date getFinishDate();
}
