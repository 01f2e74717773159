package com.calravik.user.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface the client looks up to obtain UserManagement instances.
 */
public interface UserManagementHome extends EJBHome {

    UserManagement create() throws CreateException, RemoteException;
}
