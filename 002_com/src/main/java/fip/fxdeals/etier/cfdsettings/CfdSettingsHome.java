/*
 * EJB home interface whose create call yields a remote CFD settings session reference.
 */
package fip.fxdeals.etier.cfdsettings;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface CfdSettingsHome extends EJBHome {

	public CfdSettingsRemote create() throws CreateException, EJBException, RemoteException;
}
