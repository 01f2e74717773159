/*
 * EJB home interface whose create call returns a remote reference to group management.
 */
package com.calravik.mam.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MAMGroupManagementHome extends EJBHome {
        public MAMGroupManagementRemote create() throws CreateException, RemoteException;
}
