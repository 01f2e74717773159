/*
 * Remote EJB interface for user operations, obtained through UserManagementHome.create. It
 * resolves a login and char[] password to a user id, maps a user to a retail trader and changes
 * passwords. Every call may throw RemoteException, and every method except getMmIds may also throw
 * UnknownEntityException.
 */
package com.calravik.user.ejb;

import com.calravik.core.UnknownEntityException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote business interface of the user management EJB.
 */
public interface UserManagement extends EJBObject {

    long[] getMmIds() throws RemoteException;

    long getUserId(String login, char[] password) throws UnknownEntityException, RemoteException;

    long getRetailTraderId(long userId) throws UnknownEntityException, RemoteException;

    void changePassword(String login, char[] oldPassword, char[] newPassword, long sessionId) throws UnknownEntityException, RemoteException;

    long getOrganizationUnitId() throws UnknownEntityException, RemoteException;
}
