/*
 * EJB home interface whose create call returns the DocumentManagementRemote business interface.
 */
package com.calravik.trader.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DocumentManagementHome extends EJBHome {
  DocumentManagementRemote create() throws CreateException, RemoteException;
}
