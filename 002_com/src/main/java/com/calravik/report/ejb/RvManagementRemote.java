/*
 * Remote interface for the pre-login credential check and the per-account, per-locale logo and
 * footer strings.
 */
package com.calravik.report.ejb;

import com.calravik.report.exception.RvPreloginException;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface RvManagementRemote extends EJBObject {
  /**
   * Returns normally when the check passes; otherwise it throws RvPreloginException, whose Reason
   * tells why.
   */
  void prelogin(String login, String password) throws RvPreloginException, RemoteException;

  /**
   * A null result is allowed.
   */
  @Nullable
  String getLogo(long accountId, Locale locale) throws RemoteException;

  @Nullable
  String getFooter(long accountId, Locale locale) throws RemoteException;
}
