/*
 * EJB home for the business parties manager bean; create() returns a remote stub to call through.
 */
package fip.bpartymgmt.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface BusinessPartiesManagerHome extends EJBHome {

  BusinessPartiesManagerRemote create() throws CreateException, EJBException, RemoteException;
}
