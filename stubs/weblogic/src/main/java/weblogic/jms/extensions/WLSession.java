/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.extensions;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Session;

/**
 * A session that reports its own failures.
 */
public interface WLSession extends Session {

    void setExceptionListener(ExceptionListener exceptionListener) throws JMSException;
}
