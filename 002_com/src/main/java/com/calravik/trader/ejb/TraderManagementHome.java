/*
 * EJB home interface whose create call returns the TraderManagement business interface.
 */
package com.calravik.trader.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TraderManagementHome extends EJBHome {
  TraderManagement create() throws CreateException, RemoteException;
}
