package com.calravik.connector.core;

import java.util.concurrent.Callable;

/**
 * Wraps a call to AbstractTransportProxy._access$000 on the held proxy as a Callable<Void> that
 * returns null and lets exceptions propagate.
 */
class AbstractTransportProxyClosure implements Callable<Void>
{
    final AbstractTransportProxy proxy;

    AbstractTransportProxyClosure(AbstractTransportProxy proxy)
    {
        this.proxy = proxy;
    }

    @Override
    public Void call() throws Exception
    {
        AbstractTransportProxy._access$000(proxy);
        return null;
    }
}
