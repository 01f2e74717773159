/*
 * EJB home interface; its create() call returns the remote bean that serves account rollover
 * reports.
 */
package fip.rollovermgmt.etier.reports;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountRolloverReportsHome extends EJBHome {
    AccountRolloverReportsRemote create() throws RemoteException, CreateException;
}
