/*
 * Exception type with no state of its own. Its constructors forward nothing, a message, or a
 * message and cause to FIPException.
 */
package fip.bparties.common;

import fip.utils.core.exception.FIPException;

public class RetailTraderNotFoundException extends FIPException
{
    private static final long serialVersionUID = 5716751529723009865L;

    public RetailTraderNotFoundException()
    {
    }

    public RetailTraderNotFoundException(String message)
    {
        super(message);
    }

    public RetailTraderNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
