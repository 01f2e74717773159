/*
 * EJB home interface whose create call returns the SocialManagementRemote business interface.
 */
package com.calravik.trader.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SocialManagementHome extends EJBHome {
  SocialManagementRemote create() throws CreateException, RemoteException;
}
