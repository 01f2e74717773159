/*
 * Checked exception holding a message and optionally the cause it wraps; callers must catch or
 * declare it.
 */
package com.calravik.connector.account.common;

public class UnknownAccountException extends Exception
{
    private static final long serialVersionUID = -5582222031432515055L;

    public UnknownAccountException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UnknownAccountException(String message)
    {
        super(message);
    }
}
