/*
 * EJB home interface whose create call returns a remote handle to the business-parties facade.
 */
package fip.bparties.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BusinessPartiesFacadeHome extends EJBHome {

    public BusinessPartiesFacadeRemote create() throws CreateException, RemoteException;
}
