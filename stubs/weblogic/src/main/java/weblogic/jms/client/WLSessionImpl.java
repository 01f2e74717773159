/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.client;

import javax.jms.Session;

/**
 * A WebLogic JMS session; only WebLogic's client library makes them.
 */
public abstract class WLSessionImpl implements Session {
    public abstract String getJMSID();

    public abstract String getWLSServerName();
}
