/*
 * EJB home interface; clients call create to obtain an AuthentificationRemote session bean, which
 * can fail with CreateException or RemoteException.
 */
package fip.customers.etier.authentification;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface AuthentificationHome extends EJBHome
{
    /**
     * Creates an instance of session bean
     */
    AuthentificationRemote create()
        throws CreateException, EJBException, RemoteException;
}
