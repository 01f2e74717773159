/*
 * EJB home interface whose create call returns the RvReportsRemote business interface.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RvReportsHome extends EJBHome {
  RvReportsRemote create() throws CreateException, RemoteException;
}
