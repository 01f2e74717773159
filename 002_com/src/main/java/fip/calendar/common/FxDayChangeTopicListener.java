package fip.calendar.common;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to the FX day change topic and passes the dealing desk id of each
 * arriving object message to the registered listener.
 *
 */
public class FxDayChangeTopicListener implements MessageListener, ICalendarConstants {

  /**
   * Logs under a fixed name string, not the class object.
   */
  private final static Logger logger = LoggerFactory.getLogger("FxDayChangeTopicListener");

  protected final IFxDayChangeTopicListener changeTopicListener;

  /** Creates a new instance of FxDayChangeTopicListener */
  public FxDayChangeTopicListener(IFxDayChangeTopicListener aChangeTopicListener){
    changeTopicListener = aChangeTopicListener;
  }

  /**
   * Only ObjectMessage instances are handled; other message types are silently ignored. The
   * payload itself is not read, only the DDID long property.
   */
  @Override
  public void onMessage(Message msg) {
    try{
      if (msg instanceof ObjectMessage) {
        long mmId = msg.getLongProperty(DD_ID_MSG_SELECTOR);
        changeTopicListener.fireChangeForexDay(mmId);
      }
    } catch (Exception e) {
      logger.error("onMessage(msg={})", msg, e);
    }
  }
}
