/*
 * EJB home interface whose create method returns a remote facade for reading and updating
 * DDWideSettings.
 */
package fip.ddwidesettings.etier.ddwsfacade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DDWideSettingFacadeHome extends EJBHome
{
	DDWideSettingFacadeRemote create() throws CreateException, RemoteException;
}
