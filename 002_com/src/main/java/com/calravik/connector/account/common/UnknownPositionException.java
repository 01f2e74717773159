/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.calravik.connector.account.common;

public class UnknownPositionException extends Exception
{
    private static final long serialVersionUID = -1823185531810848888L;

    public UnknownPositionException(String msg)
    {
        super(msg);
    }
}
