package fip.accountmgmt.etier.accountmgmt;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * {@link AccountManagementRemote} EJB home
 */
public interface AccountManagementHome extends EJBHome {
    /**
     * Creates a reference of {@link AccountManagementRemote}
     * @return {@link AccountManagementRemote} reference
     * @throws CreateException
     * @throws RemoteException
     */
    AccountManagementRemote create() throws CreateException, RemoteException;
}
