/*
 * EJB home interface whose create call returns a remote customers manager session bean.
 */
package fip.customers.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface CustomersManagerHome extends EJBHome {
    CustomersManagerRemote create()
            throws CreateException, EJBException, RemoteException;
}
