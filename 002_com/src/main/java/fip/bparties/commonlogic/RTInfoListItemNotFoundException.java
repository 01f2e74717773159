/*
 * Exception type with no state of its own. Its constructors forward nothing, a message, or a
 * message and cause to FIPException.
 */
package fip.bparties.commonlogic;

import fip.utils.core.exception.FIPException;

public class RTInfoListItemNotFoundException extends FIPException
{
    private static final long serialVersionUID = -2339387999306959765L;

    public RTInfoListItemNotFoundException()
    {
    }

    public RTInfoListItemNotFoundException(String message)
    {
        super(message);
    }

    public RTInfoListItemNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
