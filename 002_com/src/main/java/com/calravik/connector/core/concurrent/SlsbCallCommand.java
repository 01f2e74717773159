/*
 * Base for commands whose execute step asks a TransportProxy for a remote EJB object of the
 * subclass's home class and passes it to doCall. The proxy is required at construction, where
 * Guava's checkNotNull throws NullPointerException for null.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.TransportProxy;
import com.google.common.base.Preconditions;

import javax.ejb.EJBObject;

public abstract class SlsbCallCommand extends AbstractCommand
{
    private final TransportProxy transportProxy;

    protected SlsbCallCommand( final TransportProxy transportProxy )
    {
        this.transportProxy = checkHandler( transportProxy );
    }

    protected SlsbCallCommand( final TransportProxy transportProxy, final CommandListener l )
    {
        super( l );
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
        final Class homeClass = getHomeClass();
        // A new remote object is requested on every execute; whatever this call or doCall throws
        // propagates to the caller of execute.
        final EJBObject slsb = getTransportProxy().createRemoteObject( homeClass );

        doCall( slsb );
    }

    private TransportProxy getTransportProxy()
    {
        Preconditions.checkNotNull( transportProxy, "Stateless bean handler was not set" );
        return transportProxy;
    }

    protected abstract Class getHomeClass();

    protected abstract void doCall( final EJBObject slsb ) throws Throwable;
}
