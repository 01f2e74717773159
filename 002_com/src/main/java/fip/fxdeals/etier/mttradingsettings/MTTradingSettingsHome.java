/*
 * EJB home interface whose create call returns a remote market taker trading settings session
 * reference.
 */
package fip.fxdeals.etier.mttradingsettings;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface MTTradingSettingsHome extends EJBHome {
	
	MTTradingSettingsRemote create() throws CreateException, EJBException, RemoteException;

}
