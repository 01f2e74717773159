/*
 * Remote EJB contract to ping by session id; ping may throw DataNotFoundException.
 */
package fip.customers.etier.pinger;

import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface PingerRemote extends EJBObject
{
    void ping(long sessionId) throws RemoteException, DataNotFoundException;

}
