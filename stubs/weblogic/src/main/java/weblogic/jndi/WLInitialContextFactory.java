/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): it reaches the stand-in trading server (stubs/trading-server) instead of a WebLogic
 * server.
 */
package weblogic.jndi;

import weblogic.jndi.internal.DirectoryContext;
import weblogic.jndi.internal.RemoteDirectory;

import java.net.URI;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Makes the initial context of the server at {@link Context#PROVIDER_URL}, {@code t3://host:port}:
 * the directory that the server binds in the RMI registry at that port.
 */
public class WLInitialContextFactory implements InitialContextFactory {

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        Object url = environment.get(Context.PROVIDER_URL);
        if (url == null) {
            throw new ConfigurationException("No " + Context.PROVIDER_URL);
        }
        URI uri = URI.create(url.toString());
        if (uri.getHost() == null || uri.getPort() < 0) {
            throw new ConfigurationException("Not a t3://host:port url: " + url);
        }
        try {
            RemoteDirectory directory = (RemoteDirectory) LocateRegistry.getRegistry(uri.getHost(), uri.getPort())
                    .lookup(RemoteDirectory.NAME);
            return new DirectoryContext(directory, environment);
        } catch (RemoteException | NotBoundException e) {
            CommunicationException ex = new CommunicationException("Cannot reach " + url);
            ex.setRootCause(e);
            throw ex;
        }
    }
}
