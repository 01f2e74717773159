/*
 * Remote EJB contract for reading and storing an account's AccountGroupVO; every call may fail
 * with RemoteException.
 */
package fip.accountmgmt.etier.accountgroup;

import fip.accounts.common.AccountGroupVO;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AccountGroupCtrlRemote extends EJBObject {
    AccountGroupVO getAccountGroup(long accountId, long accountIdReferer) throws RemoteException;
    void setAccountGroupVO(AccountGroupVO accountGroup, AccountGroupVO previousAccountGroup) throws RemoteException;
}
