/*
 * Contract for logging an application in to get a Session, logging in again from a current session
 * with an application name, and logging out by session token.
 */
package com.calravik.connector.core.facades;

import fip.customers.common.FIPLoginException;
import fip.customers.common.Session;

public interface SessionService {
    Session login(String applicationName, String password) throws FIPLoginException;
    Session relogin(Session currentSession, String applicationName) throws Exception;
    public void logout(String sessionToken) throws Exception;
}
