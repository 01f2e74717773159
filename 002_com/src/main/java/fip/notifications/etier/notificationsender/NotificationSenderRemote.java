/*
 * Remote EJB contract for notifications. It sends an outgoing notification and returns a long. It
 * lists a recipient's incoming notifications, either all of them or only the undelivered ones. It
 * marks one notification as read with a read date given as a long, and it lists category names and
 * subordinated DD ids. Every call can fail with RemoteException.
 */
package fip.notifications.etier.notificationsender;

import fip.notifications.common.IIncomingNotification;
import fip.notifications.common.IOutcomingNotification;
import fip.notifications.common.exceptions.NoSuchCategoryException;
import fip.notifications.common.exceptions.NoSuchPriorityException;
import fip.notifications.common.exceptions.SenderHasNoRightsException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface NotificationSenderRemote extends EJBObject {

    /**
     * Besides remote failures, a send can be refused for missing sender rights, an unknown
     * priority or an unknown category.
     */
    long sendNotification(IOutcomingNotification notification) throws
            RemoteException, SenderHasNoRightsException, NoSuchPriorityException, NoSuchCategoryException;

    Collection<IIncomingNotification> getRecipientNotifications(long recipientId) throws RemoteException;

    void markNotificationAsRead(IIncomingNotification notification, long readDate) throws RemoteException;

    Collection<IIncomingNotification> getRecipientUndeliveredNotifications(long recipientId) throws RemoteException;

    Collection<String> getNotificationsCategories() throws RemoteException;

    Collection<Long> getSubordinatedDDs(short ddID) throws RemoteException;
}
