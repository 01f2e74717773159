/*
 * Writable notification contract for the sending side. It adds setters for each INotification
 * field, a recipients group, and isValid() to check the fields before the notification is used.
 */
package fip.notifications.common;

import fip.notifications.common.groups.RecipientsGroup;

public interface IOutcomingNotification extends INotification {
    int MAX_BODY_LENGTH = 2000;

    RecipientsGroup getRecipientsGroup();

    void setRecipientsGroup(RecipientsGroup recipientsGroup);

    boolean isValid();

    void setSubject(String subject);

    void setBody(String body);

    void setDateTimeSent(long timestamp);

    void setSender(Participiant sender);

    void setPriority(Priority priority);

    void setCategory(String category);
}
