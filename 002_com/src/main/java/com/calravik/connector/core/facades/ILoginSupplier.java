/*
 * Contract for opening a session from login and password, replacing an old session given a failure
 * message, and logging out with a reason.
 */
package com.calravik.connector.core.facades;

import fip.customers.common.FIPLoginException;
import fip.customers.common.Session;

public interface ILoginSupplier {
	public Session login(String clientLogin, String clientPassword) throws FIPLoginException;

	public Session relogin(Session oldSession, String loginFailedMessage) throws Exception;

	public void logout(String reason) throws Exception;
}
