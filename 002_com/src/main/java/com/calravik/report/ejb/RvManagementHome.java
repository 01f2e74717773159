package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface used to obtain the RvManagementRemote stub.
 */
public interface RvManagementHome extends EJBHome {
  RvManagementRemote create() throws CreateException, RemoteException;
}
