/*
 * EJB home interface whose create call returns the remote Emm result handler.
 */
package fip.vendorapi.etier.emmfacade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EmmResultHandlerHome extends EJBHome {
    public EmmResultHandlerRemote create()
            throws CreateException, RemoteException;
}
