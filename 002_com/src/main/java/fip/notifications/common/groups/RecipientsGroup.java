/*
 * Serializable delivery target for an outgoing notification. tuneNotification adds the JMS message
 * properties that select receivers, and the other methods return a display name, the DD id and
 * abbreviation, and the single recipient where there is one.
 */
package fip.notifications.common.groups;

import fip.customers.common.IUser;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public interface RecipientsGroup extends Serializable {

    ObjectMessage tuneNotification(ObjectMessage sendingNotification)
            throws JMSException, RemoteException;

    String getName();

    long getDdId();

    String getDdAbbrevation();

    IUser getRecipientID() throws RemoteException;
}
