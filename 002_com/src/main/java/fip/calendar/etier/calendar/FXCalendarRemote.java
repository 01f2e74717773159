/*
 * Remote calendar view that fetches the current, next or previous trading session for the desk
 * given by mmId, a session by its id, and the server clock.
 */
package fip.calendar.etier.calendar;

import fip.calendar.common.ITradingSession;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface FXCalendarRemote extends EJBObject {
    public ITradingSession getCurrentFXSession(long mmId) throws RemoteException;

    public ITradingSession getNextFXSession(long mmId) throws RemoteException;

    public ITradingSession getPrevFXSession(long mmId) throws RemoteException;

    public ITradingSession getFXSessionById(long sessionId) throws RemoteException;

    public long getServerTime() throws RemoteException;
}
