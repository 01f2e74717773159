/*
 * EJB home interface whose create call hands clients a remote account trading settings session
 * reference.
 */
package fip.fxdeals.etier.accounttradingsettings;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface AccountTradingSettingsHome extends EJBHome {
	AccountTradingSettingsRemote create() throws CreateException, EJBException, RemoteException;
}
