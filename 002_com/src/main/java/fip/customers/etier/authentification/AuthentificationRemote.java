/*
 * Remote EJB contract for authentication: setting a password, logging in with user name, password,
 * client IP and application name and version (optionally with a device id), and logging out by
 * session or by user id. It also looks up sessions from salts, ids and IP, checks whether a
 * session exists, and queries a user's roles. Login failures surface as FIPLoginException and
 * missing sessions as SessionNotFoundException, and any call can throw RemoteException.
 */
package fip.customers.etier.authentification;

import fip.customers.common.FIPLoginException;
import fip.customers.common.IUserConstants;
import fip.customers.common.Role;
import fip.customers.common.Session;
import fip.customers.common.SessionNotFoundException;

import java.rmi.RemoteException;
import java.util.Set;

import javax.ejb.EJBObject;

public interface AuthentificationRemote extends EJBObject
{
    void setPassword(long userId, String password) throws RemoteException;

    Session login(String username, String password, String clientIP, String applicationName,
                  String applicationVersion) throws RemoteException, FIPLoginException;

    Session login(String username, String password, String clientIP, String applicationName,
                  String applicationVersion, String deviceId) throws FIPLoginException, RemoteException;

    /**
     * Marked deprecated; it takes the current session together with a new password and returns a
     * Session.
     */
    @Deprecated
    Session relogin(Session session, String newPassword) throws RemoteException;

    Session logout(Session session, String clientIP) throws RemoteException;

    void logout(long userId, String clientIP) throws RemoteException;

    void logoutExcluding(Session session, IUserConstants.LogoutReason reason, String deviceId) throws RemoteException;

    Session getUserSession(String sessionSalt, String userSalt, long sessionId, String IP, long userId)
        throws SessionNotFoundException, RemoteException;

    /**
     * Takes the same salts, session id and IP as getUserSession, but is keyed by a backoffice
     * operator id instead of a user id.
     */
    Session getBackofficeOperatorSession(String sessionSalt, String userSalt, long sessionId, String IP, long operatorId)
        throws SessionNotFoundException, RemoteException;

    boolean isSessionExist(Session session, boolean enlarge) throws RemoteException, SessionNotFoundException;

    Set<Role> getUserRoles(long userId) throws RemoteException;

    boolean isUserAllowed(long userId, Role role) throws RemoteException;

    String getImplementationVersion() throws RemoteException;
}
