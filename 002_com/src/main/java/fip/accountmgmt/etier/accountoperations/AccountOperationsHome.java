package fip.accountmgmt.etier.accountoperations;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

/**
 * {@link AccountOperationsRemote} EJB home
 */
public interface AccountOperationsHome extends EJBHome {
    /**
     * Creates a reference of {@link AccountOperationsRemote}
     * @return {@link AccountOperationsRemote} reference
     * @throws CreateException
     * @throws EJBException
     * @throws RemoteException
     */
    AccountOperationsRemote create() throws CreateException, EJBException, RemoteException;
}
