/*
 * Remote home interface whose create method returns an AccountManagement EJB remote reference.
 */
package com.calravik.account.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountManagementHome extends EJBHome {
    AccountManagement create() throws CreateException, RemoteException;
}
