/*
 * Receiver of FX day changes, either as a full session change or as only a desk id.
 */
package fip.calendar.common;

public interface IFxDayChangeTopicListener {
  @SuppressWarnings("UnusedDeclaration")
  public void fireChangeForexDay(TradingSessionChange aTradingSessionChange);
  /**
   * FxDayChangeTopicListener calls this overload with the DDID message property.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void fireChangeForexDay(long aMMId);
}
