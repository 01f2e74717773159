/*
 * Serializable value for one trading session tied to a dealing desk, with status checks worked out
 * against the current clock.
 */
package fip.calendar.common;

import java.io.Serializable;
import java.util.Date;

public class TradingSession implements Serializable, ITradingSession{
  private static final long serialVersionUID = 8670348756382756401L;
  /**
   * Starting capacity of the StringBuilder used in toString.
   */
  private static final int INITIAL_BUFFER_SIZE = 216;

  private long id;
  private long dealingDeskId;
  private Date startDate;
  private Date finishDate;

  /**
   * Leaves both dates null, so isTradingSessionSubmitted returns true and isTradingSessionFinished
   * returns false.
   */
  public TradingSession(long id, long dealingDeskId) {
    this.id = id;
    this.dealingDeskId = dealingDeskId;
  }

  public TradingSession(long id, long dealingDeskId, Date startDate, Date finishDate) {
    this.id = id;
    this.dealingDeskId = dealingDeskId;
    this.startDate = startDate;
    this.finishDate = finishDate;
  }

  public long getSessionId(){
    return id;
  }

  public long getDealingDeskId(){
    return dealingDeskId;
  }

  @SuppressWarnings("UnusedDeclaration")
  public boolean isTradingSessionSubmitted() {
    //SELECT FINDATE from STFXW_SESSIONS where FINDATE is null
    return finishDate == null;
  }

  /**
   * Compares with the clock at call time, so the answer for the same object can change between
   * calls.
   */
  @SuppressWarnings("UnusedDeclaration")
  public boolean isTradingSessionStarted() {
    //SELECT * from STFXW_SESSIONS where STARTDATE < sysdate
    return startDate.before(new Date());
  }

  @SuppressWarnings("UnusedDeclaration")
  public boolean isTradingSessionFinished() {
    //SELECT * from STFXW_SESSIONS where FINDATE > sysdate
    return finishDate != null && finishDate.after(new Date());
  }

  @SuppressWarnings("UnusedDeclaration")
  public Date getStartDate() {
    return startDate;
  }

  @SuppressWarnings("UnusedDeclaration")
  public Date getFinishDate() {
    return finishDate;
  }

  /**
   * Prints only the id and desk, e.g. session 12 on desk 7 gives {id=12 ddId=7}.
   */
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder(INITIAL_BUFFER_SIZE)
      .append( "{id="  );
    buf.append(id).append(" ddId=");
    buf.append(dealingDeskId).append('}');

    return buf.toString();
  }
}
