package fip.calendar.common;

import java.util.TimeZone;

public interface ICalendarConstants {

  // special value for FX Session Id if it is not specified; may indicated forex closed state
  @Deprecated
  public static final long UNDEFINED_FX_SESSION_ID = Integer.MIN_VALUE;

  // value for FX Session end hours if it is not specified; may be considered as forex open 24 hours
  @Deprecated
  public static final int OPEN_END_TIME = 0;

  /**
   * JNDI name of the topic carrying FX day changes; messages carry the dealing desk id under
   * DD_ID_MSG_SELECTOR.
   */
  public static final String FX_DAY_CHANGE_TOPIC = "weblogic.fip.jms.FXDayChangeTopic";

  public static final String RESET_NET_POSITION_QUEUE = "weblogic.fip.jms.ResetNetPositionQueue";

  /**
   * Message property name also usable as a JMS selector to filter by dealing desk id.
   */
  public static final String DD_ID_MSG_SELECTOR     = "DDID";

  /**
   * Captured once at class load, so later changes to the JVM default zone are not reflected.
   */
  @Deprecated
  public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();
}
