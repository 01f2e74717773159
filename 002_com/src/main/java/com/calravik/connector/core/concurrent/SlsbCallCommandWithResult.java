/*
 * Base for EJB call commands that also produce a value. execute creates the remote object for the
 * home class given at construction, passes it to doCall and publishes the returned value through a
 * Guava SettableFuture. Callers can obtain that future from getFutureResult before or after the
 * command runs. A failure both completes the future exceptionally and is rethrown to whoever runs
 * the command.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.TransportProxy;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

public abstract class SlsbCallCommandWithResult<R, TRemote extends EJBObject> extends AbstractCommand
{
    private final TransportProxy transportProxy;
    /**
     * Completed by execute only; until then, listeners attached through getFutureResult wait.
     */
    private final SettableFuture<R> futureResult = SettableFuture.create();

    private final Class<? extends EJBHome> homeClass;

    protected SlsbCallCommandWithResult( final Class<? extends EJBHome> homeClass, final TransportProxy transportProxy )
    {
        this.homeClass = homeClass;
        this.transportProxy = checkHandler( transportProxy );
    }

    protected SlsbCallCommandWithResult( final Class<? extends EJBHome> homeClass, final TransportProxy transportProxy, final CommandListener l )
    {
        super( l );
        this.homeClass = homeClass;
        this.transportProxy = checkHandler( transportProxy );
    }

    private TransportProxy checkHandler( final TransportProxy transportProxy )
    {
        Preconditions.checkNotNull( transportProxy, "Stateless bean handler can't be null" );
        return transportProxy;
    }

    @Override
    protected void execute()
            throws Throwable
    {
        try {
            final Class<? extends EJBHome> homeClass = getHomeClass();
            final TRemote slsb = getTransportProxy().createRemoteObject( homeClass );
            final R result = doCall( slsb );
            futureResult.set( result );
        }
        catch ( Exception e )
        {
            // Only Exception subclasses reach this block; other Throwables from doCall propagate
            // and leave the future unset. The rethrow lets the executor's failure path run as
            // well.
            futureResult.setException( e );
            throw e;
        }
    }

    private TransportProxy getTransportProxy()
    {
        Preconditions.checkNotNull( transportProxy, "Stateless bean handler was not set" );
        return transportProxy;
    }

    public ListenableFuture<R> getFutureResult()
    {
        return futureResult;
    }

    final Class<? extends EJBHome> getHomeClass()
    {
        return homeClass;
    }

    protected abstract R doCall( final TRemote slsb ) throws Throwable;
}
