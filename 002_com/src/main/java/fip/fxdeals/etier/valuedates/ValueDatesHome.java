/*
 * EJB home interface whose create call returns a remote value dates session reference.
 */
package fip.fxdeals.etier.valuedates;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ValueDatesHome extends EJBHome{
	public ValueDatesRemote create() throws CreateException, RemoteException;
}
