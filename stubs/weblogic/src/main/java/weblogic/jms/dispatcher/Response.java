/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.dispatcher;

import java.io.Serializable;

/**
 * The reply of a JMS dispatcher, sent by value.
 */
public class Response implements Serializable {
    private static final long serialVersionUID = 1L;
}
