/*
 * EJB remote interface with a single call that takes four long ids and may throw RemoteException.
 */
package fip.mtmm.etier.clienttier;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ClientTierWriterRemote extends EJBObject
{
	void setClientTierToMarketTaker(long MTMMCustomerId, long MTCustomerId, long DDRoleId, long CUserId) throws RemoteException ;
}
