package com.calravik.connector.core.concurrent;

/**
 * Abstract adapter class for the command lifecycle listener.
 */
public abstract class CommandListenerAdapter implements CommandListener
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(Command command)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel(Command command)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFail(Command command)
    {
    }
}
