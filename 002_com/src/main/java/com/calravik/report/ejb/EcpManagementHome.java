/*
 * EJB home interface whose create call returns the EcpManagementRemote business interface.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EcpManagementHome extends EJBHome {
  EcpManagementRemote create() throws CreateException, RemoteException;
}
