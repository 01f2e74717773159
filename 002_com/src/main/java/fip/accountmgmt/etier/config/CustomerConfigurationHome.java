package fip.accountmgmt.etier.config;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * {@link CustomerConfigurationRemote} EJB home
 */
public interface CustomerConfigurationHome extends EJBHome {
    /**
     * Creates reference to {@link CustomerConfigurationRemote}
     * @return {@link CustomerConfigurationRemote} remote
     * @throws CreateException
     * @throws RemoteException
     */
    CustomerConfigurationRemote create() throws CreateException, RemoteException;
}
