/*
 * EJB home interface; its create() call returns the remote bean for account rollover
 * configuration.
 */
package fip.rollovermgmt.etier.config;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountRolloverConfigHome extends EJBHome {
    AccountRolloverConfigRemote create() throws RemoteException, CreateException;
}
