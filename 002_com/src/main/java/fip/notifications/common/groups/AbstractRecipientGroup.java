/*
 * Base class for recipient groups, holding the online-only flag and the target DD, given as an id,
 * an abbreviation or both. tuneNotification sets the online-recipients boolean property on the JMS
 * ObjectMessage and returns the same message object. getRecipientID returns null for these groups.
 */
package fip.notifications.common.groups;

import fip.customers.common.IUser;
import fip.notifications.common.INotification;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public abstract class AbstractRecipientGroup  implements RecipientsGroup {
    private static final long serialVersionUID = 4823934761843251780L;

    final boolean onlineOnly;
    /**
     * Not final, so setDdId can change the target DD after construction.
     */
    long ddId;
    String ddAbbrevation = null;

    /**
     * @param onlineOnly if true - send messages ONLY to the online users
     * @param ddId       target DD, may be -1 for FO group
     */
    public AbstractRecipientGroup(boolean onlineOnly, long ddId) {
        this.onlineOnly = onlineOnly;
        this.ddId = ddId;
    }

    public AbstractRecipientGroup(boolean onlineOnly, long ddId, String ddAbbrevation) {
        this(onlineOnly, ddId);
        this.ddAbbrevation = ddAbbrevation;
    }

    /**
     * This constructor leaves ddId at its default of 0, not -1.
     */
    public AbstractRecipientGroup(boolean onlineOnly, String ddAbbrevation) {
        this.onlineOnly = onlineOnly;
        this.ddAbbrevation = ddAbbrevation;
    }

    /**
     * Sets the property to true whatever onlineOnly holds; the flag itself is exposed only through
     * isOnlineOnly.
     */
    public ObjectMessage tuneNotification(ObjectMessage sendingNotification)
            throws JMSException {

        sendingNotification.setBooleanProperty(INotification.NOTIFICATIONS_ONLINE_SELECTOR, true);

        return sendingNotification;
    }

    public long getDdId() {
        return ddId;
    }

    public void setDdId(long ddId) {
        this.ddId = ddId;
    }

    public String getDdAbbrevation() {
        return ddAbbrevation;
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    @Override
    public IUser getRecipientID() {
        return null;
    }
}
