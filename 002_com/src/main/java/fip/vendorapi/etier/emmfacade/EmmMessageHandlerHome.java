/*
 * EJB home interface whose create call returns the remote Emm message handler.
 */
package fip.vendorapi.etier.emmfacade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EmmMessageHandlerHome extends EJBHome {
    public EmmMessageHandlerRemote create()
            throws CreateException, RemoteException;
}
