/*
 * Recipient target for a single user, wrapping one Participiant. tuneNotification sets the
 * personal-selector long property on the JMS message to the recipient's user id. getRecipientID
 * wraps the same id in a User with an empty string, and the DD id and abbreviation are fixed at 0
 * and null.
 */
package fip.notifications.common.groups;

import fip.customers.common.IUser;
import fip.customers.common.User;
import fip.notifications.common.INotification;
import fip.notifications.common.Participiant;

import java.rmi.RemoteException;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class CustomRecipientsGroup implements RecipientsGroup {
    private static final long serialVersionUID = 5335984327810654783L;
    private Participiant recipient;

    public CustomRecipientsGroup(Participiant recipient) {
        this.recipient = recipient;
    }

    public String toString() {
        return "User with participant={" + recipient + '}';
    }

    @Override
    public ObjectMessage tuneNotification(ObjectMessage sendingNotification) throws JMSException, RemoteException {
        // Passes null as the lookup service, so the recipient must already carry a nonzero id;
        // with ID 0, getID would call a method on null and throw NullPointerException. The same
        // precondition holds for getRecipientID.
        sendingNotification.setLongProperty(INotification.NOTIFICATIONS_PERSONAL_SELECTOR, recipient.getID(null));
        return sendingNotification;
    }

    @Override
    public String getName() {
        return "Custom Recipient Group";
    }

    @Override
    public long getDdId() {
        return 0;
    }

    @Override
    public String getDdAbbrevation() {
        return null;
    }

    @Override
    public IUser getRecipientID() throws RemoteException {
        return new User(recipient.getID(null), "");
    }


}
