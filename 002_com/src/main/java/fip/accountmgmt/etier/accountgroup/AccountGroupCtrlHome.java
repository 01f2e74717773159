/*
 * EJB home: clients call create() on it to get an AccountGroupCtrlRemote reference.
 */
package fip.accountmgmt.etier.accountgroup;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountGroupCtrlHome extends EJBHome {
    AccountGroupCtrlRemote create() throws RemoteException, CreateException;
}
