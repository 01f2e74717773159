/*
 * EJB home interface whose create call returns a remote handle to the customer configuration bean.
 */
package fip.customers.etier.config;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface CustomerConfigurationHome extends EJBHome {
    CustomerConfigurationRemote create()
            throws CreateException, EJBException, RemoteException;
}
