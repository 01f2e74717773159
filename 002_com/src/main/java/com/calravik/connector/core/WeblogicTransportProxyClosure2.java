/*
 * Listens for servers being found or lost and, on either event, clears the remotes cache reached
 * through WeblogicTransportProxy.access$100 for the owning proxy. The server name argument is not
 * used.
 */
package com.calravik.connector.core;

import fip.utils.core.serviceholder.IServerEventsListener;

class WeblogicTransportProxyClosure2
    implements IServerEventsListener
{
    /** Backlink (parent) reference */
    final WeblogicTransportProxy proxy;

    WeblogicTransportProxyClosure2 (WeblogicTransportProxy proxy)
    {
        this.proxy = proxy;
    }

    @Override
    public void onNewServerFound (String server)
    {
        WeblogicTransportProxy.access$100(this.proxy).clearRemotesCache();
    }

    @Override
    public void onServerLost (String server)
    {
        WeblogicTransportProxy.access$100(this.proxy).clearRemotesCache();
    }
}
