/*
 * EJB home whose create() returns a remote stub to the FX calendar bean.
 */
package fip.calendar.etier.calendar;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FXCalendarHome extends EJBHome {
    FXCalendarRemote create() throws CreateException,
            RemoteException;
}
