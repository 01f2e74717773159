/*
 * Implements the connector's user operations by delegating to a remote EJB-side UserManagement,
 * which has the same simple name but a different package. Each remote method calls
 * checkIsAvailable first. A RemoteException is logged and rethrown as an unchecked
 * RecoverableException, and UnknownEntityException is mapped to UnknownUserException. getGroupId
 * depends on the facades field captured in onStart, while getPermissions reads straight from the
 * transport session.
 */
package com.calravik.connector.user.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.Permissions;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.user.UserManagementExt;
import com.calravik.connector.user.common.UnknownUserException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.user.ejb.UserManagement;
import com.calravik.user.ejb.UserManagementHome;

import java.rmi.RemoteException;

/**
 * Implementation for UserManagement
 */
public class UserManagementImpl extends AbstractService implements UserManagementExt {

    /**
     * The field is set in onStart. getGroupId dereferences it, so it needs the service to have
     * started.
     */
    private Facades facades;


    public UserManagementImpl(ServiceEnvironment env) {
        super(env);
    }

    @Override
    protected void onStart() {
        this.facades = getFacades();
    }

    /**
     * This returns the EJB interface from com.calravik.user.ejb, not the connector's
     * UserManagement. It is requested from the transport proxy on each call.
     */
    private UserManagement getUserManagement() {
        return (UserManagement) getTransportProxy().createRemoteObject(UserManagementHome.class);
    }

    @Override
    public long getUserId(String login, char[] password) throws UnknownUserException {
        try {
            checkIsAvailable();
            return getUserManagement().getUserId(login, password);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot authenticate user. LOGIN=" + login, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (user)", ex);
            // Only the message is kept in the new exception. The original exception is passed to
            // the debug log, not attached as a cause.
            throw new UnknownUserException(ex.getMessage());
        }
    }

    @Override
    public long getRetailTraderId(long userId) throws UnknownUserException {
        try {
            checkIsAvailable();
            return getUserManagement().getRetailTraderId(userId);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get retail trader. U#" + userId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (user)", ex);
            throw new UnknownUserException(ex.getMessage());
        }
    }

    @Override
    public void changePassword(String login, char[] oldPassword, char[] newPassword) throws UnknownUserException {
        try {
            checkIsAvailable();
            // The remote change is passed the current session id. If it throws, the next line is
            // skipped, so the transport proxy keeps the old password.
            getUserManagement().changePassword(login, oldPassword, newPassword, getTransportProxy().getSession().getId());
            // The proxy is updated only after the server has accepted the change, so later
            // connections can use the new password.
            getTransportProxy().changePassword(new String(newPassword));
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot change password. LOGIN=" + login, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (user)", ex);
            throw new UnknownUserException(ex.getMessage());
        }
    }

    @Override
    public long getGroupId() {
        // This is served from the locally held facades, with no availability check and no remote
        // call.
        return facades.getClientTierId();
    }

    @Override
    public long getUnitId() {
        try {
            checkIsAvailable();
            return getUserManagement().getOrganizationUnitId();
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Can't get unit", ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (user)", ex);
            // An unknown entity is not turned into an exception here. The method returns
            // Long.MIN_VALUE instead, so callers must check for that value.
            return Long.MIN_VALUE;
        }
    }

    @Override
    public Permissions getPermissions() {
        // No checkIsAvailable call here: the permissions come directly from the current session.
        return getTransportProxy().getSession().getPermissions();
    }

}
