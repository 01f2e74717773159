/*
 * Stand-in for the naming service of the WebLogic server (WebLogic is proprietary and served by no
 * registry): the remote face that the stand-in trading server (stubs/trading-server) exports over
 * RMI and that WLInitialContextFactory's contexts call.
 */
package weblogic.jndi.internal;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.naming.NamingException;

/**
 * The server's JNDI tree: dotted names bound to remote homes and serializable objects.
 */
public interface RemoteDirectory extends Remote {
    /**
     * The name under which the server binds its directory in the RMI registry at the url's port.
     */
    String NAME = "weblogic.jndi";

    Object lookup(String name) throws NamingException, RemoteException;

    /**
     * The names bound directly under the dotted context name, without that prefix.
     */
    List<String> list(String contextName) throws NamingException, RemoteException;
}
