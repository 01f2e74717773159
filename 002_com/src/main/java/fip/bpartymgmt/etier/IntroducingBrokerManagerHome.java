/*
 * EJB home whose create() hands out a remote reference to the introducing broker manager bean.
 */
package fip.bpartymgmt.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface IntroducingBrokerManagerHome extends EJBHome {

  IntroducingBrokerManagerRemote create() throws CreateException, EJBException, RemoteException;

}
