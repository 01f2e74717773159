/*
 * EJB home for broker portal management; create() returns its remote proxy.
 */
package fip.reports.etier.bp;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BpManagementHome extends EJBHome {

    BpManagementRemote create() throws CreateException, RemoteException;

}
