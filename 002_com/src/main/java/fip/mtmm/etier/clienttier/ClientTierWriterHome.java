/*
 * EJB home interface: create() returns a ClientTierWriterRemote stub or throws CreateException,
 * EJBException or RemoteException.
 */
package fip.mtmm.etier.clienttier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface ClientTierWriterHome extends EJBHome
{
	ClientTierWriterRemote create() throws CreateException,EJBException,RemoteException;
}
