/*
 * EJB home interface whose single create method hands back a QuoteReceiverRemote reference,
 * failing with CreateException or RemoteException.
 */
package fip.quotesmgmt.etier.quotereceiver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface QuoteReceiverHome extends EJBHome {
	
	QuoteReceiverRemote create() throws CreateException, RemoteException;
	
}
