/*
 * EJB home interface; callers obtain it and call create to get a BoManagementRemote reference.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BoManagementHome extends EJBHome {
  BoManagementRemote create() throws CreateException, RemoteException;
}
