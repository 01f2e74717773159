/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.dispatcher;

import javax.jms.JMSException;

public class DispatcherException extends JMSException {
    private static final long serialVersionUID = 1L;

    public DispatcherException(String reason) {
        super(reason);
    }
}
