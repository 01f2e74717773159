/*
 * Serializable event carrying a dealing desk id with its current and next trading sessions, either
 * of which may be null. The constructor rejects any given session that belongs to a different
 * desk. getKey folds the desk and both session ids into one string, so changes with the same desk
 * and session ids map to the same key.
 */
package fip.calendar.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class TradingSessionChange implements Serializable {

  protected static final int INITIAL_BUFFER_SIZE = 477;
  protected static final int UNKNOWN_DD_ID = -1;
  /**
   * Session id written into the key in place of an absent session.
   */
  protected static final int UNKNOWN_TRADING_SESSION_ID = 0;

  private static final long serialVersionUID = 3020872527571793711L;
  private static final String CLASS_NAME = "TradingSessionChange";

  protected final long mmId;
  protected final ITradingSession currentTradingSession;
  protected final ITradingSession nextTradingSession;

  /**
   * Creates a new instance of TradingSessionChange
   */
  public TradingSessionChange(long mmId, ITradingSession currentTradingSession, ITradingSession nextTradingSession) {
    // Guava checkArgument throws IllegalArgumentException; e.g. mmId 7 with a current session on
    // desk 8 fails, while a null session passes.
    Preconditions.checkArgument(currentTradingSession == null || currentTradingSession.getDealingDeskId() == mmId, "if currentSession specified it should be related to mmId");
    Preconditions.checkArgument(nextTradingSession == null || nextTradingSession.getDealingDeskId() == mmId, "if nextTradingSession specified it should be related to mmId");
    this.mmId = mmId;
    this.currentTradingSession = currentTradingSession;
    this.nextTradingSession = nextTradingSession;
  }

  /**
   * Joins the three ids with '|'; mmId 7 with sessions 12 and 13 gives "7|12|13".
   */
  public static String getKey(long mmId, long currentTradingSessionId, long nextTradingSessionId){
    return String.valueOf(mmId) + '|' + currentTradingSessionId + '|' + nextTradingSessionId;
  }

  public ITradingSession getCurrentTradingSession(){
    return currentTradingSession;
  }

  @SuppressWarnings("UnusedDeclaration")
  public ITradingSession getNextTradingSession(){
    return nextTradingSession;
  }

  @Override
  public String toString() {
    String string = new StringBuilder(INITIAL_BUFFER_SIZE).append(getClassName()).
        append('@').
        append(Integer.toHexString(hashCode())).
        append(" mmId=").
        append(mmId).
        append("\n [currentTradingSession=").
        append(currentTradingSession).
        append("\n  nextTradingSession   =").
        append(nextTradingSession).
        append(']').
        toString()
        ;
    return string;
  }

  public String getKey(){
    // A missing session counts as id 0, so mmId 7 with current session 12 and no next session
    // yields "7|12|0".
    long currentTradingSessionId = currentTradingSession != null ? currentTradingSession.getSessionId() : UNKNOWN_TRADING_SESSION_ID;
    long nextTradingSessionId = nextTradingSession != null ? nextTradingSession.getSessionId() : UNKNOWN_TRADING_SESSION_ID;
    String key = getKey(mmId, currentTradingSessionId, nextTradingSessionId);
    return key;
  }

  public long getMMId() {
    return mmId;
  }

  /**
   * toString prints this name first, so a subclass can override it to change that prefix.
   */
  protected String getClassName() {
    return CLASS_NAME;
  }
}
