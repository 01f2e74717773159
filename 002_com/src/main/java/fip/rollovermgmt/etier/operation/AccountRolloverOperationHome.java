/*
 * EJB home interface; its create() call returns the remote bean that runs account rollover
 * operations.
 */
package fip.rollovermgmt.etier.operation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountRolloverOperationHome extends EJBHome {
    AccountRolloverOperationRemote create() throws RemoteException,
            CreateException;
}
