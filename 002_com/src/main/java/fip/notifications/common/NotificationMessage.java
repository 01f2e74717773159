/*
 * Abstract serializable wrapper that pairs a payload object with a type string, both supplied by
 * subclasses.
 */
package fip.notifications.common;

import java.io.Serializable;

public abstract class NotificationMessage implements Serializable
{
    private static final long serialVersionUID = -2212777406549977301L;

    public abstract Object getMessage();


    public abstract String getType();

}
