/*
 * Callback that receives the raw JMS object message of an FX day change.
 */
package fip.calendar.common;

import javax.jms.ObjectMessage;

public interface ChangeFXDayListener {
  void onChangeFXDay(ObjectMessage message);
}
