/*
 * Exception type with no state of its own. Its three constructors forward nothing, a message, or a
 * message and cause to FIPException.
 */
package fip.bparties.commonlogic;

import fip.utils.core.exception.FIPException;

public class RTInfoListItemNotFoundForBrokerException extends FIPException
{
    private static final long serialVersionUID = -2346516127880834327L;

    public RTInfoListItemNotFoundForBrokerException()
    {
    }

    public RTInfoListItemNotFoundForBrokerException(String message)
    {
        super(message);
    }

    public RTInfoListItemNotFoundForBrokerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
