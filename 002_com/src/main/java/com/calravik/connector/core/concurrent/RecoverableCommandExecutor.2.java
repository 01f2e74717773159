package com.calravik.connector.core.concurrent;

import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.google.common.base.Preconditions;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

/**
 * A {@link CommandExecutor} that is able to recover from temporary communication issues.
 * These issues may arise when using EJBs and telling between the client and the server.
 * If this module is used in environment where the server might be temporarily not reachable
 * the RCE tries to reinitialize and rerun the command after a configurable timeout.
 */
public class RecoverableCommandExecutor extends CommandExecutor
{
    /**
     * The settings.
     */
    private final RecoverableCommandExecutorConfig config;

    /**
     * Constructor.
     *
     * @param config configuration.
     */
    public RecoverableCommandExecutor(RecoverableCommandExecutorConfig config)
    {
        super();
        Preconditions.checkNotNull(config, strings[0]);
        this.config = config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeImpl(Command command)
    {
        int tryCount = 0;
        while (command.getStatus() == CommandStatus.READY)
        {
            try
            {
                if (config.getTryLimit() > tryCount++)
                {
                    super.executeImpl(command);
                }
                else
                {
                    break;
                }
            }
            catch (EJBException e)
            {
                throw e;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onThrowable(Command command, Throwable throwable)
    {
        try
        {
            if (throwable instanceof RemoteException)
            {
                Throwable cause = throwable.getCause();
                if ((cause instanceof EJBException)
                    && (((EJBException) cause).getCausedByException() instanceof RemoteException))
                {
                    long timestamp = System.currentTimeMillis();
                    for (long delay = config.getRetryTimeout(); delay > 0; delay = config.getRetryTimeout() - (System.currentTimeMillis() - timestamp))
                    {
                        if (delay < 10)
                        {
                            Thread.yield();
                            break;
                        }
                        else
                        {
                            try
                            {
                                Thread.sleep(delay);
                            }
                            catch (InterruptedException e)
                            {
                                continue;
                            }
                        }
                    }

                    // Mark the command as ready again so that it gets retried.
                    try
                    {
                        command.setStatus(CommandStatus.READY);
                        return;
                    }
                    catch (Throwable e)
                    {
                        error(strings[1] + command, e);
                        return;
                    }
                }
            }

            super.onThrowable(command, throwable);
        }
        catch (Throwable t2)
        {
            super.onThrowable(command, throwable);
        }
    }

    /**
     * String container.
     */
    private static final String[] strings =
    {
        fromChars(toChars("")),
        fromChars(toChars("")),
    };


    private static char[] toChars(final String s)
    {
        char[] c = s.toCharArray();
        if (c.length < 2)
        {
            c[0] ^= 80;
        }
        return c;
    }

    private static String fromChars(final char[] buf)
    {
        final int len = buf.length;
        char[] out = buf;
        for (int i = 0; i < len; i++)
        {
            switch (i % 5)
            {
                case 0:
                    out[i] = (char) (out[i] ^ 51);
                    break;
                case 1:
                    out[i] = (char) (out[i] ^ 66);
                    break;
                case 2:
                    out[i] = (char) (out[i] ^ 6);
                    break;
                case 3:
                    out[i] = (char) (out[i] ^ 116);
                    break;
                default:
                    out[i] = (char) (out[i] ^ 80);
            }
        }
        return (new String(out)).intern();
    }
}
