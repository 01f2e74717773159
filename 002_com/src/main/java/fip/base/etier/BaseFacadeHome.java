/*
 * EJB home interface whose create call returns the remote base facade.
 */
package fip.base.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BaseFacadeHome extends EJBHome {

    BaseFacadeRemote create() throws CreateException, RemoteException;
}
