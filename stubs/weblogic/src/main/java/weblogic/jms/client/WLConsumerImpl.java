/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.client;

import javax.jms.Destination;
import javax.jms.MessageConsumer;

/**
 * A WebLogic JMS messageconsumer; only WebLogic's client library makes them.
 */
public abstract class WLConsumerImpl implements MessageConsumer {
    public abstract String getJMSID();

    public abstract Destination getDestination();
}
