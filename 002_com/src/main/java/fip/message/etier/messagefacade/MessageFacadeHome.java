/*
 * EJB home used to obtain a MessageFacadeRemote through a no-argument create().
 */
package fip.message.etier.messagefacade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MessageFacadeHome extends EJBHome {
    public MessageFacadeRemote create() throws CreateException, RemoteException;
}
