/*
 * Exposes user lookups and password changes by delegating to a remote user-management bean that is
 * obtained afresh for each call through the transport proxy. Every remote-backed method first
 * calls checkIsAvailable. It then maps RemoteException to a logged RecoverableException and
 * UnknownEntityException to UnknownUserException, except getUnitId, which returns a sentinel
 * instead. getGroupId reads the facades cached in onStart, and getPermissions reads the current
 * session without a remote call.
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


public class UserManagementService extends AbstractService implements UserManagementExt {

	/**
	 * Set in onStart; getGroupId dereferences it, so it needs onStart to have run first.
	 */
	private Facades facades;

	public static int flag = 0;

	public UserManagementService(ServiceEnvironment environment) {
		super(environment);
	}

	@Override
	protected void onStart() {
		facades = getFacades();
	}

	private UserManagement getUserManagement() {
		return getTransportProxy().createRemoteObject(UserManagementHome.class);
	}

	/**
	 * Resolves credentials to a user id. Unknown credentials become UnknownUserException carrying
	 * the server's message and are logged only at debug level, while transport failures are logged
	 * as errors with the username appended.
	 */
	@Override
	public long getUserId(String username, char[] password) throws UnknownUserException {
		try {
			checkIsAvailable();
			return getUserManagement().getUserId(username, password);
		} catch (RemoteException e) {
			RecoverableException ex = new RecoverableException(MESSAGES[4]+username, e);
			error(ex.getMessage(), ex);
			throw ex;
		} catch (UnknownEntityException e) {
			debug(MESSAGES[5], e);
			throw new UnknownUserException(e.getMessage());
		}
	}

	@Override
	public long getRetailTraderId(long masterUserId) throws UnknownUserException {
		try {
			checkIsAvailable();
			return getUserManagement().getRetailTraderId(masterUserId);
		} catch (RemoteException e) {
			RecoverableException ex = new RecoverableException(MESSAGES[0] + masterUserId, e);
			error(ex.getMessage(), ex);
			throw ex;
		} catch (UnknownEntityException e) {
			debug(MESSAGES[1], e);
			throw new UnknownUserException(e.getMessage());
		}
	}

	/**
	 * Changes the password on the server first, passing the current session id, and only then
	 * updates the transport proxy with the new password. If the remote call throws, the proxy
	 * keeps the old password.
	 */
	@Override
	public void changePassword(String username, char[] oldPassword, char[] newPassword) throws UnknownUserException {
		try {
			checkIsAvailable();
			getUserManagement().changePassword(username, oldPassword, newPassword, getTransportProxy().getSession().getId());
			// The char array is copied into a String here because the proxy's changePassword takes
			// a String.
			getTransportProxy().changePassword(new String(newPassword));
		} catch (RemoteException e) {
			RecoverableException ex = new RecoverableException(MESSAGES[6]+username, e);
			error(ex.getMessage(), ex);
			throw ex;
		} catch (UnknownEntityException e) {
			debug(MESSAGES[7], e);
			throw new UnknownUserException(e.getMessage());
		}
		if(AbstractService.z){flag++;}
	}

	@Override
	public long getGroupId() {
		return facades.getClientTierId();
	}

	/**
	 * Returns Long.MIN_VALUE when the server reports no known organization unit, so callers must
	 * treat that value as "no unit" rather than as an id.
	 */
	@Override
	public long getUnitId() {
		try {
			checkIsAvailable();
			return getUserManagement().getOrganizationUnitId();
		} catch (RemoteException e) {
			RecoverableException ex = new RecoverableException(MESSAGES[3], e);
			error(ex.getMessage(), ex);
			throw ex;
		} catch (UnknownEntityException e) {
			debug(MESSAGES[2], e);
			return Long.MIN_VALUE;
		}
	}

	@Override
	public Permissions getPermissions() {
		return getTransportProxy().getSession().getPermissions();
	}

	// Unmasks the stored message strings.
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x6a;
		}
		return chars;
	}

	/**
	 * XORs each character with a five-entry key chosen by its position modulo 5 and returns the
	 * interned string.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 106;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	/**
	 * Eight templates built once at class initialization; each method uses one index for its error
	 * message and another for its debug message.
	 */
	private static final String[] MESSAGES = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
}
