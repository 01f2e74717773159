/*
 * EJB home interface whose create call returns the WtCachingRemote business interface.
 */
package com.calravik.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WtCachingHome extends EJBHome {
  WtCachingRemote create() throws CreateException, RemoteException;
}
