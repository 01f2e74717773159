/*
 * EJB home interface whose single create method returns a NotificationSenderRemote bean reference.
 */
package fip.notifications.etier.notificationsender;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NotificationSenderHome extends EJBHome {
    public NotificationSenderRemote create() throws CreateException, RemoteException;
}
