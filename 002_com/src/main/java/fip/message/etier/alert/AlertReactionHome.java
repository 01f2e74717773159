/*
 * EJB home used to obtain an AlertReactionRemote through a no-argument create().
 */
package fip.message.etier.alert;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AlertReactionHome extends EJBHome {
	public AlertReactionRemote create() throws CreateException, RemoteException;
}
