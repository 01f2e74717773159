package fip.customers.etier.user;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EJB home for the user session bean.
 */
public interface UserHome extends EJBHome
{
    /**
     * Creates an instance of session bean
     */
    UserRemote create() throws CreateException, RemoteException;
}
