/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.client;

import javax.jms.Connection;

/**
 * A WebLogic JMS connection; only WebLogic's client library makes them.
 */
public abstract class WLConnectionImpl implements Connection {
    public abstract String getJMSID();
}
